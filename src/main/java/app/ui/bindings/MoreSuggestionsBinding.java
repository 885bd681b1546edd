/*
 * Gives typed access to a LinearLayout-rooted layout containing one required MoreSuggestionsView.
 * inflate builds it, optionally attaches it, and passes the root to bind. bind finds that view by
 * id or throws a NullPointerException naming it.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.inputmethod.latin.suggestions.MoreSuggestionsView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class MoreSuggestionsBinding {
  private final LinearLayout root;

  @NonNull
  public final MoreSuggestionsView moreSuggestionsView;

  private MoreSuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull MoreSuggestionsView moreSuggestionsView) {
    this.root = rootView;
    this.moreSuggestionsView = moreSuggestionsView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MoreSuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under the attachToParent flag, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(LayoutRes.more_suggestions, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSuggestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = IdRes.more_suggestions;
      MoreSuggestionsView moreSuggestionsView =
          (MoreSuggestionsView) ViewBindings.findChildViewById(rootView, id);
      if (moreSuggestionsView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new MoreSuggestionsBinding((LinearLayout) rootView, moreSuggestionsView);
    }
    // getResourceName renders the id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
