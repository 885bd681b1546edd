/*
 * Extension helpers that empty an FTS table through its 'delete-all' command and run a Retrofit
 * call synchronously, returning its body.
 */
package com.qualeren.sdk.sync

import com.qualeren.sdk.internal.framework.database.Database
import retrofit2.Call
import java.io.IOException

fun Database.deleteAllFtsEntries(name: String) {
    val statement = "INSERT INTO $name($name) VALUES('delete-all');"
    this.openHelper.writableDatabase.execSQL(statement)
}

@Throws(IOException::class)
fun <T> Call<T>.getCallBody(): T? {
    return this.execute().body()
}
