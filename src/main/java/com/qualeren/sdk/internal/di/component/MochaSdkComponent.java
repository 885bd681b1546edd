/*
 * Defines the contract the SDK's entry classes use to receive their dependencies. A factory builds
 * a component from a Context and a ConversationConfig; the component then either hands out the
 * quick-links repository directly or fills fields on objects passed to its inject methods.
 */
package com.qualeren.sdk.internal.di.component;

import android.content.Context;

import com.qualeren.sdk.MochaSdkBanners;
import com.qualeren.sdk.MochaSdkKeyboardThemes;
import com.qualeren.sdk.MochaSdkProperties;
import com.qualeren.sdk.MochaSdkQuickLinks;
import com.qualeren.sdk.MochaSdkSearch;
import com.qualeren.sdk.internal.ConversationConfig;
import com.qualeren.sdk.internal.SdkBootstrap;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.internal.vm.SearchDependencies;

public interface MochaSdkComponent {

    QuickLinksRepository getQuickLinksRepository();

    /**
     * Fills the repository fields of a search dependency holder the caller has already created; it
     * returns nothing, so the passed object is changed in place.
     */
    void injectSearchViewModel(SearchDependencies.SearchRepositories viewModelBuilder);

    void injectQuickLinks(MochaSdkQuickLinks mochaSdkQuickLinks);

    void injectSearch(MochaSdkSearch mochaSdkSearch);

    void injectKeyboardThemes(MochaSdkKeyboardThemes mochsSdkKeyboardThemes);

    void injectBanners(MochaSdkBanners mochaSdkBanners);

    void injectProperties(MochaSdkProperties mochaSdkProperties);

    void injectAdverts(SdkBootstrap.AdvertsHolder advertsHolder);

    void injectMochaSdk(SdkBootstrap mochaSdkImpl);

    interface SdkComponentFactory {

        /**
         * Creates the MochaSdkComponent instance.
         *
         * @param context The context to be used
         * @param config  The configuration passed to the conversations repository
         * @return The MochaSdkComponent instance.
         */
        MochaSdkComponent create(Context context, ConversationConfig config);
    }
}
