/*
 * Wraps a list of Advert values, kept by @Keep from shrinking.
 */
package com.qualeren.sdk

import androidx.annotation.Keep

@Keep
data class AdvertResults(val adverts: List<Advert>)
