/*
 * Fills the two repository fields of a MochaSdkQuickLinks instance through static setters, one
 * field per method.
 */
package com.qualeren.sdk;

import com.qualeren.sdk.internal.repository.ime.ImeRepository;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;

public abstract class QuickLinksInjector {
    /**
     * The setters are independent, so either may be called first; a field left unset keeps
     * whatever value it already had.
     */
    public static void injectImeRepository(MochaSdkQuickLinks mochaSdkQuickLinks, ImeRepository imeRepository) {
        mochaSdkQuickLinks.imeRepository = imeRepository;
    }

    public static void injectQuickLinksRepository(MochaSdkQuickLinks mochaSdkQuickLinks, QuickLinksRepository quickLinksRepository) {
        mochaSdkQuickLinks.quickLinksRepository = quickLinksRepository;
    }
}
