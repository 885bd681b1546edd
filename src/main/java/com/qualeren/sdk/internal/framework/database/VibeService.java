/*
 * Declares three operations, each taking inputs plus a trailing hx.d_2 argument, returning Object.
 */
package com.qualeren.sdk.internal.framework.database;

public interface VibeService {
	Object syncVibes(
			VibeRecentEntity recentEntity,
			hx.d_2 $completion);

	Object fetchVibesByType(
			String vibeType,
			int timeSpan,
			hx.d_2 $completion);

	Object fetchVibe(
			String keyword,
			hx.d_2 $completion);

}
