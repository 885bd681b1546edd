/*
 * Contract for storing event records, changing their status, and reading or deleting rows of one
 * status older than a given time.
 */
package com.qualeren.sdk.events.internal.data;

import java.util.List;

public interface EventDao {
    long insert(EventRecord event);

    void updateAll(List<EventStatusUpdate> updates);

    void updateStatus(EventStatusUpdate status);

    List<EventRecord> getByStatusBefore(EventStatus status, long before);

    void deleteByStatusBefore(EventStatus status, long before);
}
