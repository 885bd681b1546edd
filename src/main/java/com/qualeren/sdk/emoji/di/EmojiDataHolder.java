/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.qualeren.sdk.emoji.di;

public abstract class EmojiDataHolder {
}
