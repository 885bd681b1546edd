package com.qualeren.keyboard.inputmethod.annotations;

/**
 * Marks a member that is called by name from outside the code (such as by reflection), so it must
 * be kept.
 */
public @interface ExternallyReferenced {
}
