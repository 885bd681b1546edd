/*
 * Component contract: a ComponentFactory builds it from a context, a Moshi instance and an API
 * key, and getSdk then supplies the SDK.
 */
package com.qualeren.sdk.gifs.di;

import android.content.Context;

import com.qualeren.sdk.gifs.MochaGifsSdk;

import com.squareup.moshi.Moshi;

public interface MochaGifsSdkComponent {

    MochaGifsSdk getSdk();

    interface ComponentFactory {
        MochaGifsSdkComponent create(Context context,
                                     Moshi analyticsClient,
                                     String apiKey);
    }
}
