package app.animation3

/**
 * Something holding running work (animations, listeners) that must be stopped when its view goes.
 */
interface Releasable {
    fun release()
}
