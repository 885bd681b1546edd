/*
 * Gives typed access to the promo layout, a ConstraintLayout root with a title, a guideline, an
 * image and a description. inflate builds it and optionally attaches it to parent. bind then finds
 * the four children by id and throws on the first one missing.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class PromoBinding {
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  /**
   * A Guideline only positions other views, but it is still required, so a layout without it fails
   * binding.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView descriptionView;

  private PromoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull Guideline guideline, @NonNull ImageView imageView,
      @NonNull TextView descriptionView) {
    this.root = rootView;
    this.titleView = titleView;
    this.guideline = guideline;
    this.imageView = imageView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, a non-null parent only supplies layout params; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(LayoutRes.promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The order is title, guideline, image, description. If the title and guideline exist but the
    // image does not, id holds image and the description is not searched.
    missingId: {
      id = IdRes.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = IdRes.image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.description;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new PromoBinding((ConstraintLayout) rootView, titleView, guideline, imageView,
          descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
