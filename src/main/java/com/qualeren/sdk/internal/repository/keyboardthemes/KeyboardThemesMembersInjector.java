/*
 * Static setters that write a Moshi instance and a DatabaseProvider2 into fields of a
 * KeyboardThemeRepository. Each call touches one field, and the calls can run in any order.
 */
package com.qualeren.sdk.internal.repository.keyboardthemes;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import com.squareup.moshi.Moshi;

public abstract class KeyboardThemesMembersInjector {
  public static void injectClient(KeyboardThemeRepository instance, Moshi moshi) {
    instance.moshi = moshi;
  }

  public static void injectDatabase(KeyboardThemeRepository instance, DatabaseProvider2 proxy) {
    instance.proxy = proxy;
  }
}
