/*
 * Writes a Moshi instance into the moshi field of the nested QaRepository.QaViewList type.
 */
package com.qualeren.sdk.internal.repository.qa;

import com.squareup.moshi.Moshi;

public abstract class QaMembersInjector {
  public static void injectClient(QaRepository.QaViewList instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
