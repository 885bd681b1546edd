/*
 * Declares coroutine-style operations that each take a Continuation and return Object, two of them
 * also taking a query string, plus a getter that returns a Flow.
 */
package com.qualeren.sdk.search.internal.recents;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface RecentSearchStore {
    Object addRecent(Continuation continuation);

    Object addRecentWithQuery(String query, Continuation continuation);

    Object removeRecent(Continuation continuation);

    Object removeRecentWithQuery(String query, Continuation continuation);

    Flow getRecentsSource();
}
