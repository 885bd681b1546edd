package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * Provides type-safe, direct access to views within the header layout.
 */
public final class HeaderBinding {
  private final View root;

  @NonNull
  public final ButtonViewBinding2 header;

  @NonNull
  public final TextView titleView;

  private HeaderBinding(@NonNull View root, @NonNull ButtonViewBinding2 header,
      @NonNull TextView titleView) {
    this.root = root;
    this.header = header;
    this.titleView = titleView;
  }

  /**
   * Inflates the header layout into the given parent and binds its views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The view that receives the inflated hierarchy; must not be null.
   * @return The binding for the inflated views.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflation attaches the layout into parent and bind then searches parent, so a null parent is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(LayoutRes.header, parent);

    // The binding's root is parent itself, not a separate root of the inflated layout.
    return bind(parent);
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // ids holds the id currently being looked up, so the exception names the first missing view.
    int ids = IdRes.header;
    View header = ViewBindings.findChildViewById(rootView, ids);
    if (header != null) {
      // Exceptions from binding the header view propagate unchanged.
      ButtonViewBinding2 binding = ButtonViewBinding2.bind(header);

      ids = IdRes.header_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, ids);
      if (titleView != null) {
        return new HeaderBinding(rootView, binding, titleView);
      }
    }
    String missingId = rootView.getResources().getResourceName(ids);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
