/*
 * Wraps a layout whose root is itself an AppCompatImageButton, with nothing to look up. inflate
 * builds it from the toolbar button layout and optionally attaches it, then bind casts the root.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import app.resources.LayoutRes;

public final class ToolbarButtonBinding {
  private final AppCompatImageButton root;

  private ToolbarButtonBinding(@NonNull AppCompatImageButton rootView) {
    this.root = rootView;
  }

  @NonNull
  public AppCompatImageButton getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.toolbar_button, parent, false);
    if (attachToParent) {
      // This needs a non-null parent when attachToParent is true; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // Any other root type throws ClassCastException here.
    return new ToolbarButtonBinding((AppCompatImageButton) rootView);
  }
}
