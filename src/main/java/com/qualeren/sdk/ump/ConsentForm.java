package com.qualeren.sdk.ump;

/**
 * Describes a form to load standard consent messages.
 */
public interface ConsentForm {}
