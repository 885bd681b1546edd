package com.qualeren.sdk.internal.repository.banners;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import nt.t_2;

public abstract class BannersMembersInjector {
  /**
   * Stores the t_2 value in the moshi field; repeat calls overwrite it.
   */
  public static void injectClient(BannerRepository instance, t_2 moshi) {
    instance.moshi = moshi;
  }

  public static void injectDatabase(BannerRepository instance, DatabaseProvider2 proxy) {
    instance.proxy = proxy;
  }
}
