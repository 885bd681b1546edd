/*
 * Gives typed access to the six required child views of the benefits layout, whose root must be a
 * ConstraintLayout. inflate builds the layout and optionally attaches it, then hands the root to
 * bind. bind looks up each child by id and either builds the binding or throws, naming the first
 * view it could not find.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

import com.qualeren.keyboard.framework.activation.internal.benefits.SliderIndicatorView;
import com.qualeren.keyboard.utils.infiniteViewPager.InfiniteViewPager;

public final class BenefitsBinding {
  private final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final InfiniteViewPager pager;

  @NonNull
  public final SliderIndicatorView sliderIndicator;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  private BenefitsBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView imageView, @NonNull InfiniteViewPager pager,
      @NonNull SliderIndicatorView sliderIndicator, @NonNull TextView titleView,
      @NonNull TextView descriptionView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.pager = pager;
    this.sliderIndicator = sliderIndicator;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while
    // attaching stays under the caller's flag.
    View root = inflater.inflate(LayoutRes.benefits, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BenefitsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Each lookup sets id before searching rootView's descendants, so a break leaves the id that
    // failed. For example, if action_button and image exist but pager does not, the exception
    // names the pager resource and later views are never searched.
    missingId: {
      id = IdRes.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.pager;
      InfiniteViewPager pager = (InfiniteViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = IdRes.slider_indicator;
      SliderIndicatorView sliderIndicator =
          (SliderIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (sliderIndicator == null) {
        break missingId;
      }

      id = IdRes.benefit_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.description;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a ConstraintLayout.
      return new BenefitsBinding((ConstraintLayout) rootView, actionButton, imageView, pager,
          sliderIndicator, titleView, descriptionView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
