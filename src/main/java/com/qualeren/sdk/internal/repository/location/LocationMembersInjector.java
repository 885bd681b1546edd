/*
 * Static setters for a LocationTracker: one stores the Context, the other stores the
 * ConditionMatcher in triggerConditionsState. Neither checks its argument, and a repeat call
 * overwrites the field.
 */
package com.qualeren.sdk.internal.repository.location;

import android.content.Context;

import com.qualeren.sdk.internal.framework.triggers.ConditionMatcher;

public abstract class LocationMembersInjector {
  public static void injectContext(LocationTracker instance, Context context) {
    instance.context = context;
  }

  public static void injectTrigger(LocationTracker instance, ConditionMatcher triggerConditionsState) {
    instance.triggerConditionsState = triggerConditionsState;
  }
}
