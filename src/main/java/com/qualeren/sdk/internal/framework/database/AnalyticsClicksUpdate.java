/*
 * Immutable value pairing an analytics row id with a new click count, passed to the clicks update
 * so that only that row's clicks column is rewritten. Equality and hashing use both fields.
 */
package com.qualeren.sdk.internal.framework.database;

public final class AnalyticsClicksUpdate {
  private final int rowId;

  private final int clicks;

  public AnalyticsClicksUpdate(final int rowId, final int clicks) {
    this.rowId = rowId;
    this.clicks = clicks;
  }

  public final int getRowId() {
    return rowId;
  }

  public final int getClicks() {
    return clicks;
  }


  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof AnalyticsClicksUpdate)) return false;

    final AnalyticsClicksUpdate that = (AnalyticsClicksUpdate)other;
    if (!(this.rowId == that.rowId)) return false;
    if (!(this.clicks == that.clicks)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Example: rowId 2 and clicks 5 give 31*(31*0+2)+5 = 67; large values wrap around in int
    // arithmetic.
    result = 31 * result + (rowId);
    result = 31 * result + (clicks);
    return result;
  }

  @Override
  public String toString() {
    return "AnalyticUpdateClicksEntity(id=" + rowId + ", clicks=" + clicks + ')';
  }
}
