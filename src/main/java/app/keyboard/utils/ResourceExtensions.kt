/*
 * Look up app resources by name in the context's package. getIdentifier gives 0 for an unknown
 * name, which makes getStringByName throw Resources.NotFoundException.
 */
package app.keyboard.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources

@SuppressLint("DiscouragedApi")
fun Resources.getDrawableId(
    context: Context,
    identifier: String,
): Int {
    return getIdentifier(identifier, "drawable", context.packageName)
}

@SuppressLint("DiscouragedApi")
fun Resources.getStringByName(
    context: Context,
    identifier: String,
): String {
    return getString(getIdentifier(identifier, "string", context.packageName))
}
