/*
 * Binds the browser layout, whose root is itself the expandable browser view, to typed references
 * for a title, a content layout, a toolbar, a group, an image, a separator, a menu icon and a web
 * view. The toolbar child is not kept as a plain view: bind passes it to ToolbarBinding.bind, so
 * the toolbar's own children are checked in the same call. inflate builds the tree from the layout
 * resource and then runs bind. Any required view that is absent stops binding with a
 * NullPointerException that names its resource id.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.jalbedor.browser.presentation.screen.BrowserWebView;
import com.jalbedor.browser.presentation.screen.ExpandableBrowserView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class BrowserBinding {
  /**
   * Holds the same object as browserView, because bind casts the root once for each field.
   */
  @NonNull
  private final ExpandableBrowserView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group groupView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ExpandableBrowserView browserView;

  @NonNull
  public final View separatorView;

  /**
   * Nested binding for the toolbar sub-tree, with its children already resolved when this object
   * exists.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final BrowserWebView webView;

  private BrowserBinding(@NonNull ExpandableBrowserView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Group groupView,
      @NonNull ImageView imageView, @NonNull ImageView menuIcon,
      @NonNull ExpandableBrowserView browserView, @NonNull View separatorView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView titleView,
      @NonNull BrowserWebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.groupView = groupView;
    this.imageView = imageView;
    this.menuIcon = menuIcon;
    this.browserView = browserView;
    this.separatorView = separatorView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.webView = webView;
  }

  @NonNull
  public ExpandableBrowserView getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the check below so that inflate returns the root and not the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutRes.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      id = IdRes.w;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.x;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.z;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // If the toolbar sub-tree lacks one of its own children, ToolbarBinding.bind throws first
      // and names the toolbar child's id. The lookups that remain in this method never run.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = IdRes.K;
      Group groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = IdRes.L;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.P;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = IdRes.W0;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The root serves as the browser view without a lookup. A root of another type throws
      // ClassCastException here, before the web view is checked.
      ExpandableBrowserView browserView = (ExpandableBrowserView) rootView;

      id = IdRes.T1;
      BrowserWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BrowserBinding((ExpandableBrowserView) rootView, contentLayout, groupView,
          imageView, menuIcon, browserView, separatorView, toolbar, titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
