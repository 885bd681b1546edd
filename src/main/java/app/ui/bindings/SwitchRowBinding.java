/*
 * Binds a row rooted at a ConstraintLayout with a title text, a SwitchCompat and a subtitle text,
 * all required. inflate builds the tree from the layout resource and hands it to bind. bind
 * resolves the three ids in turn and throws a NullPointerException naming the first one it cannot
 * find.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class SwitchRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * The view behind this id must be a SwitchCompat or a subclass of it; any other class throws
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView subtitleView;

  private SwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toggleSwitch = toggleSwitch;
    this.subtitleView = subtitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the row root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.r1;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.u1;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = IdRes.F1;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new SwitchRowBinding((ConstraintLayout) rootView, titleView, toggleSwitch,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
