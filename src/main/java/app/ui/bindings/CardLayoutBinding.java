/*
 * Binds a layout rooted at a ConstraintLayout to ten required children: two constraint layouts, a
 * card, a linear layout, a scroll view, an image and four text views. Only the three-argument
 * inflate exists, so callers always pass the parent and the attach flag. inflate builds the tree
 * and delegates to bind. bind resolves each id in a fixed order and creates the object only after
 * all ten are found. That order decides which id the exception names when several views are
 * absent.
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

public final class CardLayoutBinding {
  /**
   * Reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout footerLayout;

  private CardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cardView,
      @NonNull LinearLayout listLayout, @NonNull ScrollView scrollView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ImageView imageView,
      @NonNull ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.listLayout = listLayout;
    this.scrollView = scrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.imageView = imageView;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflated root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    // Example: if the views for IdRes.C and IdRes.Z0 are both absent, the card lookup runs first
    // and breaks out. The exception names the IdRes.C resource, and the image lookup never runs.
    missingId: {
      id = IdRes.i;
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

      id = IdRes.Z0;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.a1;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = IdRes.b1;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes.t1;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = IdRes.v1;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = IdRes.F1;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The constructor takes its arguments in a different order from the lookups and matches them
      // by position. Swapping two TextView arguments, such as titleView and subtitleView, would
      // still compile but bind the wrong views.
      return new CardLayoutBinding((ConstraintLayout) rootView, contentLayout, cardView, listLayout,
          scrollView, titleView, subtitleView, primaryText, secondaryText, imageView, footerLayout);
    }
    // getResourceName throws Resources.NotFoundException if the id has no entry in the root's
    // resources, and that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
