package com.qualeren.sdk.internal.framework.database;

import java.util.List;

/**
 * Analytics storage: lookup by uid, plus inserts and impression and click updates.
 */
public interface ChannelDao {

	List<AnalyticEntity> findByUid(String uid);

	void insert(AnalyticEntity entry);

	void updateImpressions(AnalyticsImpressionsUpdate impressions);

	void updateClicks(AnalyticsClicksUpdate clicks);

}
