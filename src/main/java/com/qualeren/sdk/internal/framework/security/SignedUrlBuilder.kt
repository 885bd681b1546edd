package com.qualeren.sdk.internal.framework.security

import android.net.Uri
import android.util.Base64
import com.qualeren.sdk.internal.SdkUtils2
import java.security.MessageDigest

/**
 * SignedUrlBuilder is used to take a URL and query parameters, sign the parameters and return a new
 * URL containing these parameters along with an accompanying signature derivative.
 *
 * @param signer The [Signer] instance that will be used to sign the url parameters
 */
internal class SignedUrlBuilder(private val signer: Signer) {

	private companion object {
		/**
		 * URL-safe alphabet with no '=' padding or line breaks, so the key fits in one query
		 * value.
		 */
		private const val DEFAULT_FLAGS = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
	}

	/**
	 * Will sign a given list of query parameters with an accompanying public key.
	 *
	 * @param params List of query parameters to be signed
	 *
	 * @return Map<String, String> Containing signed query parameters
	 */
	fun signParams(params: Map<String, String>): Map<String, String> {
		val mutableQueryParams = params.toMutableMap()
		// Added before the signed string is built, so the public key is covered by the signature.
		// A caller's own "pk" entry is overwritten.
		mutableQueryParams["pk"] = Base64.encodeToString(signer.getPublicKey(), DEFAULT_FLAGS)
		// Build up string for signing: urlParam1=value1&urlParam2=value2 ...
		val stringToSign = mutableQueryParams.map { (k, v) -> "$k=$v" }.joinToString("&")

		val digestString = signer.sign(stringToSign.toByteArray())

		// The "signature" value is the SHA-256 of the RSA signature, a 32-byte digest, not the
		// signature itself.
		val digest = MessageDigest.getInstance("SHA-256").apply {
			update(digestString)
		}.digest()

		// Added after signing, so it is not part of the signed string. A caller's "signature"
		// entry is overwritten.
		mutableQueryParams["signature"] = SdkUtils2.toHex(digest)
		return mutableQueryParams
	}

	/**
	 * Will take a given base url and list of query parameters, sign the parameters and construct
	 * a new URL including the parameters.
	 *
	 * @param baseUrl The base url to be used in the construction of a new url
	 * @param params The query parameters to be signed and appended to the URL
	 *
	 * @return String Containing the signed URL with complete query parameters
	 */
	fun buildSignedUrl(baseUrl: String, params: Map<String, String>): String {
		// All trailing slashes are dropped before parameters go on, e.g. "a/b//" becomes "a/b".
		val uriBuilder = Uri.parse(baseUrl.trimEnd('/')).buildUpon()

		signParams(params).forEach {
			uriBuilder.appendQueryParameter(it.key, it.value)
		}
		return uriBuilder.build().toString()
	}
}
