/*
 * Signs byte arrays with an RSA key pair kept in the Android Keystore under a fixed alias, as a
 * Signer. Construction starts key generation on an io thread. On API 23 and below the default
 * locale is set to US for the generation and restored afterwards. getPublicKey and sign both read
 * keyPair, so they need that generation to have finished. If the key becomes permanently
 * invalidated, sign deletes the alias, makes a new pair and signs again.
 */
package com.qualeren.sdk.internal.framework.security

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.qualeren.sdk.MochaSdkException
import com.qualeren.sdk.internal.SdkUtils2
import io.reactivex.disposables.Disposable
import app.keyboard.utils.AppLog
import io.reactivex.Observable
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.Signature
import java.security.SignatureException
import java.util.Locale
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class RsaMessageSigner : Signer {

	private lateinit var keyPair: KeyPair
	/**
	 * Null when getInstance or load throws KeyStoreException; sign then skips the deleteEntry step
	 * and still regenerates.
	 */
	private val keyStore: KeyStore? = try {
		KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
	} catch (e: KeyStoreException) {
		null
	}

	/**
	 * The argument to just is evaluated at once on the constructing thread, so it captures the
	 * caller's locale before any change. The work then runs on the io scheduler, and the
	 * Disposable is kept for finalize.
	 */
	private val subscription: Disposable = Observable.just(SdkUtils2.getDefaultLocale())
		.subscribeOn(AndroidSchedulers.mainThread())
		.observeOn(Schedulers.io())
		.subscribe({
			SdkUtils2.requireBackgroundThread()
			// The locale is set before generation and restored in finally, so the captured locale
			// comes back even when generateKeyPair throws.
			applyDefaultLocale(Locale.US)
			try {
				generateKeyPair()
			} finally {
				applyDefaultLocale(it)
			}
		}) { e ->
			AppLog.errorThrowable(MochaSdkException("Unable to create keyPair for RsaMessageSigner", e))
			// This error path reapplies whatever the default is now, not the locale captured at
			// construction.
			applyDefaultLocale(SdkUtils2.getDefaultLocale())
		}

	private fun generateKeyPair() {
		val kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE)
		// The key may only be used to sign, with PSS padding and a SHA-256 or SHA-512 digest;
		// SIGNATURE_ALGORITHM (SHA-256 with PSS) fits within these.
		kpg.initialize(
			KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN).run {
				setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
				setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PSS)
				build()
			}
		)
		keyPair = kpg.generateKeyPair()
	}

	private fun applyDefaultLocale(locale: Locale) {
		// The process-wide default locale is only changed on API 23 and below
		if (Build.VERSION.SDK_INT <= 23) {
			Locale.setDefault(locale)
		}
	}

	protected fun finalize() {
		subscription.dispose()
	}

	/**
	 * The encoded form of an RSA public key is the standard X.509 SubjectPublicKeyInfo encoding.
	 */
	override fun getPublicKey(): ByteArray = keyPair.public.encoded

	@Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class, SignatureException::class)
	override fun sign(input: ByteArray): ByteArray {
		return try {
			Signature.getInstance(SIGNATURE_ALGORITHM).apply {
				initSign(keyPair.private)
				update(input)
			}.sign()
		} catch (e: KeyPermanentlyInvalidatedException) {
			// The key is regenerated on the caller's thread and without the locale swap used at
			// construction; sign is then called again with the new keyPair.
			keyStore?.deleteEntry(KEY_ALIAS)
			generateKeyPair()
			sign(input)
		}
	}

	private companion object {
		private const val ANDROID_KEY_STORE = "AndroidKeyStore"
		private const val KEY_ALIAS = "Mocha"
		private const val SIGNATURE_ALGORITHM = "SHA256withRSA/PSS"
	}
}
