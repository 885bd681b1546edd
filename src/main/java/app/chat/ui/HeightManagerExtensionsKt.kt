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
 * Expands the chat panel once its list is updated (the first time as it opens, as the browser
 * opens expanded), so the expand callback resumes the chat before anything typed is sent. Nothing
 * happens when it is expanded already, so the expand callback does not run again.
 */
fun HeightManager.updateHeight() {
  val height = currentState.height
  if (height != maxExpandHeight) {
    animateHeight(height, maxExpandHeight, HEIGHT_ANIMATION_MILLIS)
  }
}
