/*
 * Empty abstract type with no members or behaviour of its own.
 */
package com.qualeren.sdk.internal;

public abstract class MochaSdkBase {
}
