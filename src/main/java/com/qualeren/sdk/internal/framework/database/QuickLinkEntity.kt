/*
 * Stored quick link row that converts to the public QuickLink model, resolving its link through a
 * LinkFactory.
 */
package com.qualeren.sdk.internal.framework.database

import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.internal.framework.links.LinkFactory

/**
 * Entity representing a quick link.
 */
internal class QuickLinkEntity(
  val uid: String,
  val title: String?,
  val link: String?,
  val iconUrl: String?,
  val score: Double?,
  val description: String?,
  val label: String?
) {

  /**
   * The score field is not carried into the QuickLink.
   */
  fun toQuickLink(linkFactory: LinkFactory) = QuickLink(
    uid,
    title,
    linkFactory.createLink(link),
    iconUrl,
    description,
    label
  )
}
