/*
 * Declares DebugFlags as a singleton object with no members or state.
 */
package com.qualeren.keyboard.inputmethod.latin.define

object DebugFlags
