/*
 * Computes count times scale over total in double arithmetic, returning 0 when the result is NaN.
 */
package com.qualeren.sdk.internal.framework.analytics;

public final class RatioCalculator {
    public final double computeRatio(int count, int total, double scale) {
        double ratio = (count * scale) / total;
        // 0 over 0 gives NaN and becomes 0.0; a nonzero count over total 0 stays infinite.
        if (Double.isNaN(ratio)) {
            return 0.0d;
        }
        return ratio;
    }
}
