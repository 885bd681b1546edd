/*
 * Produces monetised forms of URLs and domains through the injected builder. The framework
 * component fills both fields during construction, so either method can be called as soon as an
 * instance exists.
 */
package com.qualeren.sdk.internal.repository.monetisation

import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.links.LinkFactory
import com.qualeren.sdk.internal.framework.links.MonetisedUrlBuilder
import javax.inject.Inject

internal class LinkResolver {

    @Inject
    lateinit var linkBuilder: MonetisedUrlBuilder

    @Inject
    lateinit var linkStore: LinkFactory

    init {
        SdkComponents.frameworkComponent.inject(this)
    }

    /**
     * When the builder returns null, the input URL is returned unchanged, so callers always get a
     * non-null string.
     */
    fun resolveUrl(url: String): String = linkBuilder.monetise(url) ?: url

    fun lookupDomain(domain: String) = linkBuilder.monetiseIfActivated(domain)
}
