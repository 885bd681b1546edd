package app.chat.ui

import expandable.HeightManager

/**
 * Duration of the height changes below; the same as a slow release of a drag.
 */
private const val HEIGHT_ANIMATION_MILLIS = 500L

/**
 * Brings the chat panel back to its collapsed height. Nothing happens when it is collapsed
 * already, so the collapse callback does not run again.
 */
fun HeightManager.resetHeight() {
  val height = currentState.height
  if (height != collapsedHeight) {
    animateHeight(height, collapsedHeight, HEIGHT_ANIMATION_MILLIS)
  }
}

/**
 * Keeps the panel height between the collapsed and the expanded height after those changed (the
 * input was hidden or shown). A height already inside them is left as it is, so a second call does
 * nothing.
 */
fun HeightManager.updateHeight() {
  val height = currentState.height
  val boundedHeight = maxOf(collapsedHeight, minOf(height, maxExpandHeight))
  if (boundedHeight != height) {
    animateHeight(height, boundedHeight, HEIGHT_ANIMATION_MILLIS)
  }
}
