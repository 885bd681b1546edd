/*
 * Binds a layout rooted at a RelativeLayout to a header layout, a title, a list picker, a value
 * text and a unit text. Both inflate overloads end in bind. The one-argument form passes no
 * parent, so the root gets no layout params from a parent and is not attached. bind exposes the
 * root twice, as the private root and as contentView. It needs all four child views before it
 * builds the object.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

import com.qualeren.keyboard.utils.picker.MochaListPicker;

public final class PickerBinding {
  /**
   * Same object as contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final MochaListPicker listPicker;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView valueView;

  private PickerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentView,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView titleView,
      @NonNull MochaListPicker listPicker, @NonNull TextView valueView,
      @NonNull TextView unitView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.listPicker = listPicker;
    this.valueView = valueView;
    this.unitView = unitView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as the content view with no lookup. This cast runs first, so a root that
      // is not a RelativeLayout throws ClassCastException before any child id is checked.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = IdRes.Z;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.V0;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.X0;
      MochaListPicker listPicker = ViewBindings.findChildViewById(rootView, id);
      if (listPicker == null) {
        break missingId;
      }

      id = IdRes.Y0;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // IdRes.F1 is also used by other bindings. Lookups run only below this root, so a match in
      // another layout does not affect this one.
      id = IdRes.F1;
      TextView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      return new PickerBinding((RelativeLayout) rootView, contentView, headerLayout, titleView,
          listPicker, valueView, unitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
