/*
 * Immutable value pairing an analytics row id with a new impression count, used by the impressions
 * update that rewrites only that row's impressions column. Two instances are equal exactly when
 * both fields match.
 */
package com.qualeren.sdk.internal.framework.database;

public final class AnalyticsImpressionsUpdate {
  private final int rowId;

  private final int impressions;

  public AnalyticsImpressionsUpdate(final int rowId, final int impressions) {
    this.rowId = rowId;
    this.impressions = impressions;
  }

  public final int getRowId() {
    return rowId;
  }

  public final int getImpressions() {
    return impressions;
  }


  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof AnalyticsImpressionsUpdate)) return false;

    final AnalyticsImpressionsUpdate that = (AnalyticsImpressionsUpdate)other;
    if (!(this.rowId == that.rowId)) return false;
    if (!(this.impressions == that.impressions)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = 0;
    // Example: rowId 4 and impressions 10 give 31*(31*0+4)+10 = 134; both fields feed the hash,
    // just as both feed equals.
    result = 31 * result + (rowId);
    result = 31 * result + (impressions);
    return result;
  }

  @Override
  public String toString() {
    return "AnalyticUpdateImpressionsEntity(id=" + rowId + ", impressions=" + impressions + ')';
  }
}
