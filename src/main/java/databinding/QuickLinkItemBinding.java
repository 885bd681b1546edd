/*
 * Wraps one quick-link tile: inflate() builds the tile from quick_link_item and passes its root to
 * bind(), which finds the icon and the title by ID. It stores them with the root so callers can
 * fill them without further lookups.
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
 * View binding for quick_link_item.xml.
 */
public final class QuickLinkItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewTitle;

  private QuickLinkItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLinkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but the tile is added only when attachToParent is true.
    // In that case the parent must not be null.
    View root = inflater.inflate(R.layout.quick_link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLinkItemBinding bind(@NonNull View rootView) {
    ImageView imageView = rootView.findViewById(R.id.image_view);
    TextView textViewTitle = rootView.findViewById(R.id.text_view_title);
    // The image is checked before the title, so when both are missing only the image ID appears in
    // the message.
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
    }
    if (textViewTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view_title));
    }
    // bind() accepts any View, but the cast fails with ClassCastException unless the tile's root
    // is a ConstraintLayout.
    return new QuickLinkItemBinding((ConstraintLayout) rootView, imageView, textViewTitle);
  }
}
