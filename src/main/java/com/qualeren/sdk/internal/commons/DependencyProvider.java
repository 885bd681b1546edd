package com.qualeren.sdk.internal.commons;

import b5.t_2;

/**
 * Single accessor for the t_2.a_2 config; it takes no arguments.
 */
public interface DependencyProvider {

    t_2.a_2 getConfig();
}
