/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.qualeren.sdk.ml.internal.viterbi.model;

public final class ViterbiLatticeStub {
}
