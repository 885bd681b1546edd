package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView;

/**
 * Provides type-safe, direct access to views within the suggestion strip layout.
 * This class binds a header and keeps a reference to the suggestion strip view.
 */
public final class SuggestionStripBinding {

  private final View root;

  @NonNull
  public final ButtonViewBinding2 header;

  @NonNull
  public final SuggestionStripView suggestionStripView;

  private SuggestionStripBinding(
      @NonNull View root,
      @NonNull ButtonViewBinding2 header,
      @NonNull SuggestionStripView suggestionStripView
  ) {
    this.root = root;
    this.header = header;
    this.suggestionStripView = suggestionStripView;
  }

  /**
   * Inflates the suggestion strip layout into the given parent and binds its views.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent   The view that receives the inflated hierarchy; must not be null.
   * @return The binding for the inflated views.
   */
  @NonNull
  public static SuggestionStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Inflation attaches the layout into parent and bind then searches parent, so a null parent is
    // rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(LayoutRes.suggestion_strip, parent);
    // The returned binding's root is parent itself, not a separate layout root.
    return bind(parent);
  }

  @NonNull
  public static SuggestionStripBinding bind(@NonNull View rootView) {
    // ids holds the id currently being looked up, so the exception names the first missing view.
    int ids = IdRes.header;
    View header = ViewBindings.findChildViewById(rootView, ids);
    if (header != null) {
      // Exceptions from binding the header view propagate unchanged.
      ButtonViewBinding2 binding = ButtonViewBinding2.bind(header);

      ids = IdRes.suggestion_strip;
      // A view of another type under this id throws ClassCastException, not the missing-view
      // error.
      SuggestionStripView view = (SuggestionStripView) ViewBindings.findChildViewById(rootView, ids);
      if (view != null) {
        return new SuggestionStripBinding(rootView, binding, view);
      }
    }
    String missingId = rootView.getResources().getResourceName(ids);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
