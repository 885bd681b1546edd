/*
 * Binds a card layout rooted at a ConstraintLayout to ten required children: two constraint
 * layouts, a card, a linear layout, a scroll view, an image and four text views. Only the
 * three-argument inflate is provided. It inflates the layout resource, attaches the root if asked,
 * and delegates to bind. bind looks up the ten ids in a fixed order and builds the binding only
 * when all of them are present, so every public field is non-null for the life of the object.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class ScrollCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Found by IdRes.t1, the same id that CardLayoutBinding maps to its footerLayout. The lookup
   * goes by id only, so the field name has no effect.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView labelView;

  private ScrollCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cardView,
      @NonNull LinearLayout listLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ScrollView scrollView, @NonNull TextView titleView, @NonNull ImageView imageView,
      @NonNull TextView captionView, @NonNull TextView footerView, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.listLayout = listLayout;
    this.bodyLayout = bodyLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.captionView = captionView;
    this.footerView = footerView;
    this.labelView = labelView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attachToRoot is false. Attaching is done below, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollCardBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    // Example: if only the view for IdRes.v1 is missing, the seven lookups before it succeed and
    // the search stops there. The exception names IdRes.v1, and the IdRes.F1 lookup is skipped.
    missingId: {
      id = IdRes.j;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.p;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.C;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = IdRes.f0;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = IdRes.a1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdRes.t1;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = IdRes.w1;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.x1;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = IdRes.v1;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = IdRes.F1;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // labelView is found before footerView but passed last. The four TextView parameters are
      // matched by position, so reordering them would bind the wrong views without any compile
      // error.
      return new ScrollCardBinding((ConstraintLayout) rootView, contentLayout, cardView, listLayout,
          bodyLayout, scrollView, titleView, imageView, captionView, footerView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
