/*
 * Gives typed access to the nine required children of a ConstraintLayout-rooted progress panel: a
 * Group, a nested container, title and message text, a button and its row, an image, a progress
 * bar and a frame. inflate builds the layout and optionally attaches it. bind then looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first missing
 * view.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class ProgressPanelBinding {
  private final ConstraintLayout root;

  /**
   * This is a ConstraintLayout Group, which applies its visibility to the views it references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout frame;

  /**
   * This view is found under the description id, not a message id.
   */
  @NonNull
  public final TextView messageView;

  private ProgressPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup, @NonNull ConstraintLayout container,
      @NonNull TextView titleView, @NonNull Button actionButton, @NonNull LinearLayout buttonRow,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull FrameLayout frame,
      @NonNull TextView messageView) {
    this.root = rootView;
    this.contentGroup = contentGroup;
    this.container = container;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.buttonRow = buttonRow;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.frame = frame;
    this.messageView = messageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the caller's flag, while a non-null parent still sets
    // the root's layout params.
    View root = inflater.inflate(LayoutRes.progress_panel, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The order is content_group, container, title, panel_button, button_row, panel_image,
    // progress_bar, frame, description. If everything up to progress_bar exists but frame does
    // not, id holds frame at the break and the description view is never searched.
    missingId: {
      id = IdRes.content_group;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // This is looked up among the root's descendants, so it is a nested ConstraintLayout
      // separate from the root.
      id = IdRes.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.panel_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = IdRes.button_row;
      LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = IdRes.panel_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.frame;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = IdRes.description;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new ProgressPanelBinding((ConstraintLayout) rootView, contentGroup, container,
          titleView, actionButton, buttonRow, imageView, progressBar, frame, messageView);
    }
    // getResourceName renders the failing id as a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
