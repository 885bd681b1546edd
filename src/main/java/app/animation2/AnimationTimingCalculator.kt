package app.animation2

import com.facebook.fresco.animation.backend.AnimationInformation

internal class AnimationTimingCalculator(
    private val animationInformation: AnimationInformation
) : TimingCalculator {

    /**
     * -1 means not yet computed. The first total is kept, so frame durations must not change
     * afterwards.
     */
    private var cachedTotalDuration: Long = -1

    override fun nextFrameTimeAt(time: Long): Long {

        //Total duration
        val totalDuration = getTotalDuration()

        //This animation will never show again
        if (totalDuration == 0L) return -1

        if (!isInfinite()) {
            val animationIteration = time / totalDuration

            // With a loopCount of 2 and a total of 400, time 800 gives iteration 2, so the
            // animation has finished.
            if (animationIteration >= animationInformation.loopCount) {
                return -1
            }
        }

        //Normalised time across loop
        val normalizedTime = time % totalDuration

        //Find this next frame
        //Get the current frame duration
        var endTime = 0L
        var i = 0
        // With durations 100, 200, 100 and a normalized time of 150, this stops at endTime 300, so
        // the next frame comes 150 later.
        while (i < animationInformation.frameCount && endTime <= normalizedTime) {
            endTime += animationInformation.getFrameDurationMs(i)
            i++
        }

        //Time difference from the normalized time
        val diffTime = endTime - normalizedTime

        //The next time
        return time + diffTime
    }

    override fun frameIndexFor(time: Long, lastFrameTime: Long): Int {
        val timeElapsed = time
        val totalDuration = getTotalDuration()
        if (totalDuration == 0L) {
            // animation with no frames
            return frameIndexAt(0)
        }
        if (!isInfinite()) {
            val animationIteration = timeElapsed / totalDuration
            if (animationIteration >= animationInformation.loopCount) {
                return -1
            }
        }
        val normalizedTime = timeElapsed % totalDuration
        return frameIndexAt(normalizedTime)
    }

    fun frameIndexAt(time: Long): Int {
        var frameIndex = 0
        var endTime: Long = 0
        // A time equal to a frame's end belongs to the next frame. With durations 100 and 200,
        // time 100 gives index 1.
        do {
            endTime += animationInformation.getFrameDurationMs(frameIndex).toLong()
            frameIndex++
        } while (time >= endTime)
        frameIndex--
        return frameIndex
    }

    fun getTotalDuration(): Long {
        //Make this as performant as possible
        if (cachedTotalDuration != -1L) {
            return cachedTotalDuration
        }

        //Calculate the total duration
        var totalDuration = 0L
        for (i in 0 until animationInformation.frameCount) {
            totalDuration += animationInformation.getFrameDurationMs(i)
        }

        //Cache
        cachedTotalDuration = totalDuration

        //Return
        return totalDuration
    }

    // A loop count of 0 means the animation repeats forever
    fun isInfinite(): Boolean {
        return animationInformation.loopCount == 0
    }

    companion object
}
