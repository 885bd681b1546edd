package com.qualeren.sdk.internal.framework.database

/**
 * Contains the [QuickLinkEntity] and [AnalyticEntity].
 *
 * @param metadata A [AnalyticEntity] associated with the quick link, if any.
 */
internal class QuickLinkWithMetadata(
  val quickLinkEntity: QuickLinkEntity,
  val metadata: AnalyticEntity?
)
