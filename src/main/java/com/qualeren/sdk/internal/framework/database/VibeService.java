package com.qualeren.sdk.internal.framework.database;

import kotlin.coroutines.Continuation;

/**
 * Each call takes a trailing completion argument and returns a plain Object.
 */
public interface VibeService {
	Object syncVibes(
			VibeRecentEntity recentEntity,
			Continuation $completion);

	Object fetchVibesByType(
			String vibeType,
			int timeSpan,
			Continuation $completion);

	Object fetchVibe(
			String keyword,
			Continuation $completion);

}
