/*
 * Writes the given EditorContextTracker into an ImeRepository's imeContext field, with no checks.
 */
package com.qualeren.sdk.internal.repository.ime;

import com.qualeren.sdk.internal.framework.ime.EditorContextTracker;

public abstract class ImeMembersInjector {
  public static void injectHandler(ImeRepository instance, EditorContextTracker imeContext) {
    instance.imeContext = imeContext;
  }
}
