/*
 * Shadows InputMethodManager so that queries for enabled subtypes are answered from a static list
 * that tests fill.
 */
package com.qualeren.keyboard.inputmethod.latin.settings;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

/** The system's part: the subtypes it has enabled for the keyboard (Robolectric keeps none). */
@Implements(InputMethodManager.class)
public class SystemSubtypes extends ShadowInputMethodManager {
  /**
   * The list is static and mutable, so every shadowed manager shares it.
   */
  public static final List<InputMethodSubtype> enabled = new ArrayList<>();

  @Implementation
  protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo imi, boolean allowsImplicitlySelectedSubtypes) {
    // Both arguments are ignored and the list itself is returned, so later additions also show in
    // a list already handed out.
    return enabled;
  }
}
