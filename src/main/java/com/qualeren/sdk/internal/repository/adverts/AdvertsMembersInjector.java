/*
 * Static setters that fill four fields of an existing AdvertsRepository after it is built. Each
 * method writes one field and nothing else, so calls can come in any order and a repeat call
 * replaces the earlier value.
 */
package com.qualeren.sdk.internal.repository.adverts;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker;
import com.qualeren.sdk.internal.framework.triggers.ConditionMatcher;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class AdvertsMembersInjector {
  public static void injectIme(AdvertsRepository instance, EditorContextTracker ime) {
    instance.imeContext = ime;
  }

  /**
   * Fills ioDispatcher, not a scope field, whatever the method name says.
   */
  public static void injectScope(AdvertsRepository instance, CoroutineDispatcher dispatcher) {
    instance.ioDispatcher = dispatcher;
  }

  public static void injectDatabase(AdvertsRepository instance, DatabaseProvider2 database) {
    instance.proxy = database;
  }

  public static void injectTrigger(AdvertsRepository instance, ConditionMatcher trigger) {
    instance.triggerConditionsState = trigger;
  }
}
