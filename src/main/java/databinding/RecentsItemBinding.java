/*
 * Wraps one row of the recent-searches list: inflate() builds the row from recents_item and bind()
 * resolves its icon, title and remove button by ID. The same binding serves freshly inflated rows
 * and rows handed back for reuse.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import res.R;

/**
 * View binding for recents_item.xml.
 */
public final class RecentsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView remove;

  private RecentsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull ImageView remove) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.remove = remove;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row joins it only when attachToParent is
    // true, which therefore needs a real parent.
    View root = inflater.inflate(R.layout.recents_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentsItemBinding bind(@NonNull View rootView) {
    ImageView icon = rootView.findViewById(R.id.icon);
    TextView title = rootView.findViewById(R.id.title);
    ImageView remove = rootView.findViewById(R.id.remove);
    // The checks follow icon, title, remove order, so the error names the first of these IDs that
    // the row lacks.
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    if (remove == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.remove));
    }
    // The remove control is an ImageView, not a button class. The root must be a ConstraintLayout
    // for this cast to pass.
    return new RecentsItemBinding((ConstraintLayout) rootView, icon, title, remove);
  }
}
