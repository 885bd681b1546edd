/*
 * Opens and removes SharedPreferences files. openEncrypted builds a 256-bit AES-GCM master key
 * spec under the default MasterKey alias. It then opens an EncryptedSharedPreferences file that
 * encrypts keys with AES256-SIV and values with AES256-GCM. deletePreferences removes a named file
 * by whatever means the API level allows.
 */
package com.qualeren.sdk.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException

internal object EncryptedPreferences {
/**
 * Propagates IOException and GeneralSecurityException from key creation or file setup to the
 * caller.
 */
@Throws(IOException::class, GeneralSecurityException::class)
fun openEncrypted(context: Context, filename: String): SharedPreferences {
    val parameterSpec = KeyGenParameterSpec.Builder(
        MasterKey.DEFAULT_MASTER_KEY_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT.or(KeyProperties.PURPOSE_DECRYPT),
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(256)
        .build()

    // The spec's alias matches the builder's alias, since MasterKey requires them to agree.
    val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        .setKeyGenParameterSpec(parameterSpec)
        .build()

    return EncryptedSharedPreferences.create(
        context,
        filename,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )
}

fun deletePreferences(context: Context, name: String) = with(context) {
    val filename = name
    // On API 24 and later the file itself is deleted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        deleteSharedPreferences(filename)
    } else {
        // Below API 24 only the contents are cleared, asynchronously through apply, and the empty
        // file remains.
        val prefs = getSharedPreferences(filename, Context.MODE_PRIVATE)
        prefs.edit().clear().apply()
    }
}
}
