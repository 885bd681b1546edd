/*
 * Gives typed access to the item list panel layout, a ConstraintLayout root with an icon, a
 * divider and a RecyclerView. inflate builds it from the panel layout and optionally attaches it.
 * bind then finds the three children by id, using the same ids as the plain item list.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.LayoutRes;

public final class ItemListPanelBinding {
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemListPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull View divider, @NonNull ConstraintLayout content,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.imageView = imageView;
    this.divider = divider;
    this.content = content;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.item_list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // The order is list_icon, divider, recycler_view, and a break leaves id at the first missing
    // one; for example, a missing icon stops the search before the divider.
    missingId: {
      id = IdRes.list_icon;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // content is the root view cast again, not a child lookup, so it is the same object getRoot
      // returns.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = IdRes.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root was already cast for content above, so a root that is not a ConstraintLayout
      // fails there first with ClassCastException.
      return new ItemListPanelBinding((ConstraintLayout) rootView, imageView, divider, content,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
