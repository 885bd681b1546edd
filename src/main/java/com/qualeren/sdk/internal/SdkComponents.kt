/*
 * Process-wide registry of the SDK's dependency-injection components. Almost all of them are
 * lateinit vars that stay unset until startup code assigns them, and other components read them
 * back from here. Reading one before its assignment throws UninitializedPropertyAccessException,
 * so any new reader has to run after the matching assignment. Only coreClientComponent is created
 * eagerly, together with the object.
 */
package com.qualeren.sdk.internal

import app.camera.di.CameraComponent
import com.qualeren.sdk.adverts.di.AdvertsComponent
import com.qualeren.sdk.analytics.di.AnalyticsComponent
import com.qualeren.sdk.clipboard.di.ClipboardComponent
import com.qualeren.sdk.content.di.ContentSdkComponent
import com.qualeren.sdk.di.SdkComponent
import com.qualeren.sdk.emoji.di.EmojiComponent
import com.qualeren.sdk.events.di.EventsComponent
import com.qualeren.sdk.gifs.di.MochaGifsSdkComponent
import com.qualeren.sdk.internal.di.component.MochaSdkComponent
import com.qualeren.sdk.internal.framework.database.di.DatabaseComponent
import com.qualeren.sdk.internal.framework.di.FrameworkComponent
import com.qualeren.sdk.products.di.ProductsComponent
import com.qualeren.sdk.search.internal.di.SearchComponent
import com.qualeren.sdk.shop.di.ShopComponent
import com.qualeren.sdk.sync.di.SyncComponent
import com.qualeren.sdk.ump.di.ConsentComponent
import connectivity.ConnectivityComponent
import emitter.CoreClientComponent
import ads.injection.AdInjector
import removeads.RemoveAdsComponent

/**
 * Holds the SDK's dependency-injection components.
 */
internal object SdkComponents {
    /** The object itself, for callers that reach it as SdkComponents.instance. */
    @JvmField
    val instance: SdkComponents = this

    /**
     * Assigned by SdkBootstrap.initialiseSdk after the remove-ads component. AdvertsHolder's init
     * and initialise's injectMochaSdk read it.
     */
    lateinit var repositoryComponent: MochaSdkComponent
    /**
     * Assigned in SdkBootstrap.initFrameworkComponent. SdkUtils.initSdkComponent and several
     * bootstrap steps read it.
     */
    lateinit var frameworkComponent: FrameworkComponent
    /**
     * Has to be set before frameworkComponent, which is built from its database.
     */
    lateinit var database: DatabaseComponent
    lateinit var advertsComponent: AdvertsComponent
    lateinit var analyticsComponent: AnalyticsComponent
    lateinit var contentComponent: ContentSdkComponent
    lateinit var eventsComponent: EventsComponent
    lateinit var gifsComponent: MochaGifsSdkComponent
    lateinit var emojiComponent: EmojiComponent
    lateinit var productsComponent: ProductsComponent
    lateinit var searchWidgetComponent: SearchComponent
    lateinit var admobPluginComponent: CameraComponent
    lateinit var nimbusPluginComponent: AdInjector
    lateinit var shopComponent: ShopComponent
    lateinit var syncComponent: SyncComponent
    lateinit var umpComponent: ConsentComponent
    lateinit var removeAdsComponent: RemoveAdsComponent
    lateinit var clipboardComponent: ClipboardComponent
    /**
     * Assigned by SdkUtils.initSdkComponent, which needs frameworkComponent to be set already.
     */
    lateinit var sdkComponent: SdkComponent
    lateinit var connectivityComponent: ConnectivityComponent
    /**
     * Its emitter's flow is passed to the search component, and it is usable without any
     * assignment.
     */
    val coreClientComponent = CoreClientComponent()
}
