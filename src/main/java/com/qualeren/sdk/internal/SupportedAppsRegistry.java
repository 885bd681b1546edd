/*
 * Singleton holding two fixed collections of package names: a short list of excluded apps and a
 * set of browser and search apps. Both are built once in the static block, and the getters return
 * them directly, so every caller shares the same objects.
 */
package com.qualeren.sdk.internal;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import java.util.List;
import java.util.Set;

public final class SupportedAppsRegistry {
    private static final List<String> excludedApps;
    private static final Set<String> browserPackages;

    private SupportedAppsRegistry() {
    }

    public final List<String> getExcludedApps() {
        return SupportedAppsRegistry.excludedApps;
    }

    public final Set<String> getBrowserPackages() {
        return SupportedAppsRegistry.browserPackages;
    }

    public static final int schemaVersion = 8;
    public static final SupportedAppsRegistry instance = new SupportedAppsRegistry();

    static {
        // Excluded apps form a List, so order is kept and a membership check scans it entry by
        // entry.
        excludedApps = CollectionsKt.listOf(new String[]{"com.beatport.mobile", "com.glovo"});
        // setOf keeps the listed order and drops any repeated entry; String matching uses equals,
        // so a package name must match an entry exactly, including case.
        browserPackages = SetsKt.setOf(new String[]{"acr.browser.barebones", "com.android.chrome", "com.apusapps.browser", "com.brave.browser", "com.cake.browser", "com.chrome.beta", "com.chrome.canary", "com.chrome.dev", "com.cloudmosa.puffinFree", "com.duckduckgo.mobile.android", "com.google.android.apps.searchlite", "com.google.android.googlequicksearchbox", "com.hsv.freeadblockerbrowser", "com.huawei.search", "com.kiwibrowser.browser", "com.ksmobile.cb", "com.mi.globalbrowser.mini", "com.microsoft.bing", "com.microsoft.emmx", "com.mx.browser", "com.noxgroup.app.browser", "com.opera.browser", "com.opera.browser.beta", "com.opera.gx", "com.opera.mini.android", "com.opera.mini.native", "com.opera.mini.native.beta", "com.opera.touch", "com.oppo.quicksearchbox", "com.sec.android.app.sbrowser", "com.transsion.phoenix", "com.UCMobile.intl", "com.ucturbo", "com.vivaldi.browser", "com.vivaldi.browser.snapshot", "com.yandex.browser", "com.yandex.browser.lite", "mark.via.gp", "mobi.mgeek.TunnyBrowser", "org.mozilla.firefox", "org.mozilla.firefox_beta", "org.mozilla.focus"});
    }
}
