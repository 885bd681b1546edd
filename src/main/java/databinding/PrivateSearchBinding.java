/*
 * Gives typed access to the twelve child views of the private search layout, kept next to its
 * root. inflate() builds the tree from R.layout.private_search and passes it to bind(), which
 * finds every child by ID, throws if any is absent and hands the views to the private constructor.
 * Callers then read the public final fields directly and reach the whole tree through getRoot().
 * Nothing in the binding listens to or changes the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import res.R;

/**
 * View binding for private_search.xml.
 */
public final class PrivateSearchBinding {
  /**
   * Kept private and exposed only through getRoot(), which types the root as a ConstraintLayout
   * for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child ConstraintLayout found by mocha_search_container; it is a different view from rootView
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout mochaSearchContainer;

  @NonNull
  public final ImageView mochaSearchHeaderIcon;

  @NonNull
  public final TextView mochaSearchTitle;

  @NonNull
  public final TextView mochaSearchSubtitle;

  /**
   * An ImageButton rather than a plain ImageView like the header icon, so by default it is
   * focusable and shows pressed state.
   */
  @NonNull
  public final ImageButton mochaSearchInfoButton;

  @NonNull
  public final ImageView mochaSearchPersonalisedIcon;

  @NonNull
  public final TextView mochaSearchPersonalisedTitle;

  @NonNull
  public final TextView mochaSearchPersonalisedDescription;

  /**
   * Typed as the AppCompat SwitchCompat, so the layout must declare that class or a subclass under
   * this ID, or bind() fails with ClassCastException.
   */
  @NonNull
  public final SwitchCompat mochaSearchPersonalisedSwitch;

  @NonNull
  public final ConstraintLayout mochaSearchFeedbackPopup;

  @NonNull
  public final TextView mochaSearchFeedbackText;

  @NonNull
  public final ImageView mochaSearchFeedbackClose;

  /**
   * Private: a binding can only be obtained through inflate() or bind(), which make sure every
   * argument is non-null.
   */
  private PrivateSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mochaSearchContainer, @NonNull ImageView mochaSearchHeaderIcon, @NonNull TextView mochaSearchTitle, @NonNull TextView mochaSearchSubtitle, @NonNull ImageButton mochaSearchInfoButton, @NonNull ImageView mochaSearchPersonalisedIcon, @NonNull TextView mochaSearchPersonalisedTitle, @NonNull TextView mochaSearchPersonalisedDescription, @NonNull SwitchCompat mochaSearchPersonalisedSwitch, @NonNull ConstraintLayout mochaSearchFeedbackPopup, @NonNull TextView mochaSearchFeedbackText, @NonNull ImageView mochaSearchFeedbackClose) {
    this.rootView = rootView;
    this.mochaSearchContainer = mochaSearchContainer;
    this.mochaSearchHeaderIcon = mochaSearchHeaderIcon;
    this.mochaSearchTitle = mochaSearchTitle;
    this.mochaSearchSubtitle = mochaSearchSubtitle;
    this.mochaSearchInfoButton = mochaSearchInfoButton;
    this.mochaSearchPersonalisedIcon = mochaSearchPersonalisedIcon;
    this.mochaSearchPersonalisedTitle = mochaSearchPersonalisedTitle;
    this.mochaSearchPersonalisedDescription = mochaSearchPersonalisedDescription;
    this.mochaSearchPersonalisedSwitch = mochaSearchPersonalisedSwitch;
    this.mochaSearchFeedbackPopup = mochaSearchFeedbackPopup;
    this.mochaSearchFeedbackText = mochaSearchFeedbackText;
    this.mochaSearchFeedbackClose = mochaSearchFeedbackClose;
  }

  /**
   * Returns the same view that bind() received, which is the object inflate() added to the parent.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, LayoutInflater builds the root's layout params from the parent
    // without adding it. The view is added by hand only when asked, so bind() sees the same tree
    // either way.
    View root = inflater.inflate(R.layout.private_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateSearchBinding bind(@NonNull View rootView) {
    // Every lookup runs before any check. Each assignment casts the found view to the field's
    // type, so a view of the wrong class under an ID throws ClassCastException here, before the
    // null checks.
    ConstraintLayout mochaSearchContainer = rootView.findViewById(R.id.mocha_search_container);
    ImageView mochaSearchHeaderIcon = rootView.findViewById(R.id.mocha_search_header_icon);
    TextView mochaSearchTitle = rootView.findViewById(R.id.mocha_search_title);
    TextView mochaSearchSubtitle = rootView.findViewById(R.id.mocha_search_subtitle);
    ImageButton mochaSearchInfoButton = rootView.findViewById(R.id.mocha_search_info_button);
    ImageView mochaSearchPersonalisedIcon = rootView.findViewById(R.id.mocha_search_personalised_icon);
    TextView mochaSearchPersonalisedTitle = rootView.findViewById(R.id.mocha_search_personalised_title);
    TextView mochaSearchPersonalisedDescription = rootView.findViewById(R.id.mocha_search_personalised_description);
    SwitchCompat mochaSearchPersonalisedSwitch = rootView.findViewById(R.id.mocha_search_personalised_switch);
    ConstraintLayout mochaSearchFeedbackPopup = rootView.findViewById(R.id.mocha_search_feedback_popup);
    TextView mochaSearchFeedbackText = rootView.findViewById(R.id.mocha_search_feedback_text);
    ImageView mochaSearchFeedbackClose = rootView.findViewById(R.id.mocha_search_feedback_close);
    // Checks run in field order and stop at the first absent view: if both the title and the close
    // icon are missing, the message names only mocha_search_title, through getResourceName of its
    // ID.
    if (mochaSearchContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_container));
    }
    if (mochaSearchHeaderIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_header_icon));
    }
    if (mochaSearchTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_title));
    }
    if (mochaSearchSubtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_subtitle));
    }
    if (mochaSearchInfoButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_info_button));
    }
    if (mochaSearchPersonalisedIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_personalised_icon));
    }
    if (mochaSearchPersonalisedTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_personalised_title));
    }
    if (mochaSearchPersonalisedDescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_personalised_description));
    }
    if (mochaSearchPersonalisedSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_personalised_switch));
    }
    if (mochaSearchFeedbackPopup == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_feedback_popup));
    }
    if (mochaSearchFeedbackText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_feedback_text));
    }
    if (mochaSearchFeedbackClose == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.mocha_search_feedback_close));
    }
    // The root is cast without a check; a layout whose root is not a ConstraintLayout throws
    // ClassCastException only after all twelve children have been found.
    return new PrivateSearchBinding((ConstraintLayout) rootView, mochaSearchContainer, mochaSearchHeaderIcon, mochaSearchTitle, mochaSearchSubtitle, mochaSearchInfoButton, mochaSearchPersonalisedIcon, mochaSearchPersonalisedTitle, mochaSearchPersonalisedDescription, mochaSearchPersonalisedSwitch, mochaSearchFeedbackPopup, mochaSearchFeedbackText, mochaSearchFeedbackClose);
  }
}
