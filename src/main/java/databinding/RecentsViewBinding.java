/*
 * Wraps the recent-searches panel: a background, a header with an icon, a title and a clear
 * button, the list of past searches and two visibility groups. bind() is called both from
 * inflate() and from SearchWidgetBinding, on the panel included inside the search widget. Both
 * paths check all seven views the same way before the holder is built.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import res.R;

/**
 * View binding for recents_view.xml.
 */
public final class RecentsViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final RecyclerView list;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references all at once, so one
   * call on this field switches the non-empty state.
   */
  @NonNull
  public final Group groupNotEmpty;

  /**
   * This field is the counterpart group for the empty state. Which views each group covers is set
   * in the layout, not here.
   */
  @NonNull
  public final Group groupEmpty;

  private RecentsViewBinding(@NonNull ConstraintLayout rootView, @NonNull View background, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView clearButton, @NonNull RecyclerView list, @NonNull Group groupNotEmpty, @NonNull Group groupEmpty) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
    this.title = title;
    this.clearButton = clearButton;
    this.list = list;
    this.groupNotEmpty = groupNotEmpty;
    this.groupEmpty = groupEmpty;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. With attachToParent true it must be
    // non-null, because the panel is then added to it.
    View root = inflater.inflate(R.layout.recents_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every ID is searched in the subtree under rootView. When rootView is an included panel, IDs
   * elsewhere in the widget do not interfere.
   */
  @NonNull
  public static RecentsViewBinding bind(@NonNull View rootView) {
    View background = rootView.findViewById(R.id.background);
    ImageView icon = rootView.findViewById(R.id.icon);
    TextView title = rootView.findViewById(R.id.title);
    TextView clearButton = rootView.findViewById(R.id.clear_button);
    RecyclerView list = rootView.findViewById(R.id.list);
    Group groupNotEmpty = rootView.findViewById(R.id.group_not_empty);
    Group groupEmpty = rootView.findViewById(R.id.group_empty);
    // The lookups all happen first, and the checks then run in field order. With several views
    // missing, only the first one is reported.
    if (background == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.background));
    }
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    if (clearButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.clear_button));
    }
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    }
    if (groupNotEmpty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_not_empty));
    }
    if (groupEmpty == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.group_empty));
    }
    // The panel's root must be a ConstraintLayout. This holds for the included view too, or bind()
    // throws ClassCastException.
    return new RecentsViewBinding((ConstraintLayout) rootView, background, icon, title, clearButton, list, groupNotEmpty, groupEmpty);
  }
}
