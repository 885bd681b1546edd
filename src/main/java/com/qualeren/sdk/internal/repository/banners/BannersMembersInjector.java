package com.qualeren.sdk.internal.repository.banners;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import com.squareup.moshi.Moshi;

public abstract class BannersMembersInjector {
  /**
   * Stores the Moshi value in the moshi field; repeat calls overwrite it.
   */
  public static void injectClient(BannerRepository instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectDatabase(BannerRepository instance, DatabaseProvider2 proxy) {
    instance.proxy = proxy;
  }
}
