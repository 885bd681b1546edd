/*
 * Wraps a layout whose root is itself a RecyclerView, with no child lookups. inflate builds and
 * optionally attaches it, then bind casts the root.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutRes;

/**
 * Provides type-safe, direct access to a layout whose root is a RecyclerView.
 */
public final class RecyclerViewBinding {
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {

    View root = inflater.inflate(LayoutRes.recycler_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because the annotation alone does not stop a null
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The same cast view fills both root and recyclerView, so getRoot and recyclerView are one
    // object. A root that is not a RecyclerView throws ClassCastException.
    return new RecyclerViewBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
