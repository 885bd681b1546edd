/*
 * Binds a layout rooted at a ConstraintLayout to typed references for three required children: a
 * bar view, a separator view and an expandable recycler view. inflate builds the view tree from
 * the layout resource and hands it to bind, and bind can also be called on a tree built elsewhere.
 * bind finds every child before it builds the object, so an instance always holds non-null views.
 * A missing child fails at bind time with an exception instead of failing later on first use.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class AbcBarBinding {
  /**
   * Only getRoot returns this; the children are exposed through the public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AbcBarView abcBar;

  @NonNull
  public final ExpandableRecyclerView recyclerView;

  @NonNull
  public final View separatorView;

  private AbcBarBinding(@NonNull ConstraintLayout rootView, @NonNull AbcBarView abcBar,
      @NonNull View separatorView, @NonNull ExpandableRecyclerView recyclerView) {
    this.rootView = rootView;
    this.abcBar = abcBar;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AbcBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AbcBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root itself, not the parent, so
    // bind receives the right view. The parent, if given, only supplies layout params.
    View root = inflater.inflate(LayoutRes.v, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AbcBarBinding bind(@NonNull View rootView) {
    // The first missing child view ends the lookup and is reported by its resource name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches below the root and skips the root view itself.
      id = IdRes.a;
      AbcBarView abcBar = ViewBindings.findChildViewById(rootView, id);
      if (abcBar == null) {
        break missingId;
      }

      id = IdRes.P;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = IdRes.o1;
      ExpandableRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a ConstraintLayout.
      return new AbcBarBinding((ConstraintLayout) rootView, abcBar, separatorView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
