package com.qualeren.keyboard.inputmethod.annotations;

/**
 * Marks a member kept only so tests can use it.
 */
public @interface UsedForTesting {
}
