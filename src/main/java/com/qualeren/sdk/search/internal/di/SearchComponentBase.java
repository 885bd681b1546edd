/*
 * Declares an empty abstract class that carries no state or logic.
 */
package com.qualeren.sdk.search.internal.di;

public abstract class SearchComponentBase {
}
