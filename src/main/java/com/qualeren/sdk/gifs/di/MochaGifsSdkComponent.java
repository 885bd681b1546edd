package com.qualeren.sdk.gifs.di;

import android.content.Context;

import com.qualeren.sdk.gifs.MochaGifsSdk;

import nt.t_2;

/**
 * Exposes the gifs SDK; instances come from ComponentFactory.create with a context, analytics
 * client and key.
 */
public interface MochaGifsSdkComponent {

    MochaGifsSdk getSdk();

    interface ComponentFactory {
        MochaGifsSdkComponent create(Context context,
                                     t_2 analyticsClient,
                                     String apiKey);
    }
}
