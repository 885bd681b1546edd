package app.animation2

/**
 * Decides, for an animation, which frame to show at a time and when the next frame is due.
 */
internal interface TimingCalculator {
    fun nextFrameTimeAt(time: Long): Long

    fun frameIndexFor(time: Long, lastFrameTime: Long): Int
}
