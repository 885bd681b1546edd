/*
 * Empty abstract type with no members or behaviour of its own.
 */
package com.qualeren.sdk.gifs.di;

public abstract class GifsSdkComponentBase {
}
