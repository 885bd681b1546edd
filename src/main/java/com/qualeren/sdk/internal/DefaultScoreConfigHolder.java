/*
 * Singleton of fixed default search-scoring settings: brand and product score weights, minimum
 * thresholds, rank penalties, and the default and fallback result flags. All six values are built
 * once in the static block, and the getters return those same objects to every caller, so changing
 * a default means editing the static block.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.framework.api.response.ApiBrandScore;
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig;
import com.qualeren.sdk.internal.framework.api.response.ApiProductScore;

public final class DefaultScoreConfigHolder {
    private static final ApiBrandScore brandScore;
    private static final ApiProductScore productScore;
    private static final ApiClientConfig.SearchConfig.MinThresholds minThresholds;
    private static final ApiClientConfig.SearchConfig.RankPenaltyConfig rankPenalty;
    private static final ApiClientConfig.SearchConfig.DefaultResultsConfig defaultResults;
    private static final ApiClientConfig.SearchConfig.DefaultResultsConfig fallbackResults;

    private DefaultScoreConfigHolder() {
    }

    public final ApiBrandScore getBrandScore() {
        return DefaultScoreConfigHolder.brandScore;
    }

    public final ApiProductScore getProductScore() {
        return DefaultScoreConfigHolder.productScore;
    }

    public final ApiClientConfig.SearchConfig.MinThresholds getMinThresholds() {
        return DefaultScoreConfigHolder.minThresholds;
    }

    public final ApiClientConfig.SearchConfig.RankPenaltyConfig getRankPenalty() {
        return DefaultScoreConfigHolder.rankPenalty;
    }

    public final ApiClientConfig.SearchConfig.DefaultResultsConfig getDefaultResults() {
        return DefaultScoreConfigHolder.defaultResults;
    }

    public final ApiClientConfig.SearchConfig.DefaultResultsConfig getFallbackResults() {
        return DefaultScoreConfigHolder.fallbackResults;
    }

    public static final DefaultScoreConfigHolder instance;

    static {
        // instance is created before the fields are assigned; this is harmless because the
        // constructor reads none of them.
        instance = new DefaultScoreConfigHolder();
        brandScore = new ApiBrandScore(10.0, 1.0, 15.0, 5.0, 1.0, 1.0);
        productScore = new ApiProductScore(10.0, 15.0, 1.0);
        // Both MinThresholds arguments are null, so code that reads these defaults gets null
        // rather than a number.
        minThresholds = new ApiClientConfig.SearchConfig.MinThresholds(null, null);
        // The three RankPenaltyParameters are separate objects built with identical values, 1.0
        // and 1000.
        rankPenalty = new ApiClientConfig.SearchConfig.RankPenaltyConfig(new ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(1.0, 1000), new ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(1.0, 1000), new ApiClientConfig.SearchConfig.RankPenaltyConfig.RankPenaltyParameters(1.0, 1000));
        // Default and fallback results hold the same flags but are distinct instances.
        defaultResults = new ApiClientConfig.SearchConfig.DefaultResultsConfig(false, false);
        fallbackResults = new ApiClientConfig.SearchConfig.DefaultResultsConfig(false, false);
    }
}
