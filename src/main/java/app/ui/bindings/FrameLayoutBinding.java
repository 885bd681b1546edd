/*
 * Wraps a layout whose root is a FrameLayout, exposing that same view both through getRoot and the
 * frame field. inflate builds it, optionally attaches it, and hands it to bind.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutRes;

public final class FrameLayoutBinding {
  private final FrameLayout root;

  @NonNull
  public final FrameLayout frame;

  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
    this.root = rootView;
    this.frame = frame;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's own layout params from the layout are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search: frame is the root itself, so a non-FrameLayout root throws
    // ClassCastException here.
    FrameLayout frame = (FrameLayout) rootView;

    return new FrameLayoutBinding((FrameLayout) rootView, frame);
  }
}
