package com.qualeren.sdk.ml

import android.database.Cursor

/**
 * Read access the host gives the ML SDK to its database.
 */
fun interface MlSdkDatabase {
    fun query(sql: String, args: Array<Any?>?): Cursor
}
