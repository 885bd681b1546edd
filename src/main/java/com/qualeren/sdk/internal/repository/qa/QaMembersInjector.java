package com.qualeren.sdk.internal.repository.qa;

import nt.t_2;

public abstract class QaMembersInjector {
  /**
   * Targets the nested QaViewList, not QaRepository itself.
   */
  public static void injectClient(QaRepository.QaViewList instance, t_2 moshi) {
    instance.moshi = moshi;
  }
}
