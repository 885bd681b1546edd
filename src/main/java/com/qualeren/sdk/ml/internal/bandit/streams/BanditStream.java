/*
 * Declares no methods, so any class can implement it as a type tag.
 */
package com.qualeren.sdk.ml.internal.bandit.streams;

public interface BanditStream {

}
