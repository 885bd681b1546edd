/*
 * Contract for the adverts dependency graph. A nested Factory takes the five inputs, and the
 * component exposes the ad click listener and the MochaAdvertsSdk.
 */
package com.qualeren.sdk.adverts.di;

import android.content.Context;

import com.qualeren.sdk.adverts.MochaAdvertsSdk;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;

import ads.AdClickedListener;

public interface AdvertsComponent {

    public interface Factory {
        /**
         * All five arguments become bindings; DaggerAdvertsComponent's builder rejects a null in
         * any of them.
         */
        AdvertsComponent create(Context context, ClientConfigRepository dataSource, AdClickedListener adClickedListener, String appId, String apiKey);
    }

    /**
     * Returns the AdClickedListener passed to create.
     */
    AdClickedListener getRepository();

    MochaAdvertsSdk getSdk();
}
