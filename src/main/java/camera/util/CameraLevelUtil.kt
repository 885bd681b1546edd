package camera.util

import y.z_2

/**
 * Returns whether the level reported by this value is 1 or 0.
 */
fun z_2.isLegacyOrLimited(): Boolean = b() == 1 || b() == 0
