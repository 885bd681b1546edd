package com.qualeren.sdk.internal.framework.database;

import java.util.List;

/**
 * Analytics storage: lookup by name, plus settings, impression and click writes.
 */
public interface ChannelDao {

	List<AnalyticEntity> findByName(String name);

	void insertSettings(AnalyticEntity userSettings);

	void insertFeed(AnalyticsImpressionsUpdate impressions);

	void insertChannel(AnalyticsClicksUpdate clicks);

}
