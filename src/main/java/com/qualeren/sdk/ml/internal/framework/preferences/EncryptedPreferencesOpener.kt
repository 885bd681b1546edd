/*
 * Opens a named EncryptedSharedPreferences file under an AES-256-GCM Keystore master key and
 * returns the outcome as a Result. Keystore or crypto failures become Result.failure, which the
 * caller checks instead of catching them.
 */
package com.qualeren.sdk.ml.internal.framework.preferences

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

internal class EncryptedPreferencesOpener(
    private val context: Context,
    private val fileName: String,
) {

    fun openEncryptedPreferences(): Result<SharedPreferences> = runCatching {
        // The spec gives a 256-bit GCM key with no padding that can encrypt and decrypt, which is
        // what MasterKey needs for these schemes.
        val keyGenSpec = KeyGenParameterSpec
            .Builder(
                "_androidx_security_master_key_",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()
        val masterKey = MasterKey.Builder(context, "_androidx_security_master_key_")
            .setKeyGenParameterSpec(keyGenSpec)
            .build()
        // Preference keys use deterministic AES256-SIV so the same key can be looked up again,
        // while values use AES256-GCM.
        EncryptedSharedPreferences.create(
            context,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
