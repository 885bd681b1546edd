/*
 * Binds a native ad layout whose root is a NativeAdView to its headline, call-to-action, icon,
 * store text and rating container. inflate creates the tree from the layout resource and hands it
 * to bind. bind resolves each id in turn and throws a NullPointerException naming the first view
 * it cannot find. Nothing here registers these views with the ad view; the binding only exposes
 * them.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class NativeAdBinding {
  /**
   * The ad view itself is reached only through getRoot.
   */
  @NonNull
  private final NativeAdView rootView;

  /**
   * The view behind this id must be an AppCompatTextView or a subclass of it. Assigning the result
   * of findChildViewById to this type inserts a cast that throws ClassCastException for any other
   * class.
   */
  @NonNull
  public final AppCompatTextView callToActionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final LinearLayout ratingLayout;

  @NonNull
  public final TextView storeView;

  private NativeAdBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView callToActionView, @NonNull ImageView iconView,
      @NonNull TextView headlineView, @NonNull LinearLayout ratingLayout,
      @NonNull TextView storeView) {
    this.rootView = rootView;
    this.callToActionView = callToActionView;
    this.iconView = iconView;
    this.headlineView = headlineView;
    this.ratingLayout = ratingLayout;
    this.storeView = storeView;
  }

  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ad root itself. Attaching happens below,
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(LayoutRes.Y, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.l;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = IdRes.m;
      AppCompatTextView callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      id = IdRes.n;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes.k;
      TextView storeView = ViewBindings.findChildViewById(rootView, id);
      if (storeView == null) {
        break missingId;
      }

      id = IdRes.o;
      LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a NativeAdView.
      return new NativeAdBinding((NativeAdView) rootView, callToActionView, iconView, headlineView,
          ratingLayout, storeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
