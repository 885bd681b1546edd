/*
 * Wraps a layout whose root is itself a ButtonView and needs no child lookups. inflate builds it
 * and optionally attaches it to parent before bind casts the root.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutRes;

import com.qualeren.keyboard.framework.toolbar.internal.ButtonView;

public final class ButtonViewBinding {
  private final ButtonView root;

  private ButtonViewBinding(ButtonView rootView) {
    this.root = rootView;
  }

  @NonNull
  public ButtonView getRoot() {
    return root;
  }

  @NonNull
  public static ButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonViewBinding bind(@NonNull View rootView) {
    // The explicit check stands despite the annotation, so a null from a caller fails with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // A root of any other type fails here with ClassCastException.
    return new ButtonViewBinding((ButtonView) rootView);
  }
}
