/*
 * Binds a toolbar sub-tree whose root is a custom toolbar view to four image views, a progress bar
 * and a separator view. The class has no inflate. Its only entry point is bind on an existing
 * view, as BrowserBinding.bind does with the child it finds for IdRes.z. Lookups stop at the first
 * missing child, and the exception names that child's resource id.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.jalbedor.browser.presentation.screen.BrowserToolbarView;

import app.resources.IdRes;

public final class ToolbarBinding {
  /**
   * Same object as toolbarView.
   */
  @NonNull
  private final BrowserToolbarView rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final BrowserToolbarView toolbarView;

  @NonNull
  public final View separation;

  @NonNull
  public final ImageView thirdIcon;

  private ToolbarBinding(@NonNull BrowserToolbarView rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull ImageView secondIcon, @NonNull BrowserToolbarView toolbarView,
      @NonNull View separation, @NonNull ImageView thirdIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.secondIcon = secondIcon;
    this.toolbarView = toolbarView;
    this.separation = separation;
    this.thirdIcon = thirdIcon;
  }

  @NonNull
  public BrowserToolbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.r;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes.y;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast comes after the first two lookups. If the root has the wrong type and the icon
      // or the progress bar is missing, the method throws NullPointerException before this cast
      // can throw ClassCastException.
      BrowserToolbarView toolbarView = (BrowserToolbarView) rootView;

      id = IdRes.N;
      View separation = ViewBindings.findChildViewById(rootView, id);
      if (separation == null) {
        break missingId;
      }

      id = IdRes.a0;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = IdRes.g0;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = IdRes.f1;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      return new ToolbarBinding((BrowserToolbarView) rootView, firstIcon, iconView, progressBar,
          secondIcon, toolbarView, separation, thirdIcon);
    }
    // getResourceName throws Resources.NotFoundException for an id with no entry in the root's
    // resources, and that exception replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
