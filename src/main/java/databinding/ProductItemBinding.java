/*
 * Wraps one product row: inflate() builds the row from the product_item layout and hands it to
 * bind(), which finds the image and both text views by ID and keeps them with the root in final
 * fields. Rows that are already inflated, such as recycled ones, go straight to bind().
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
 * View binding for product_item.xml.
 */
public final class ProductItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView site;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull TextView title, @NonNull TextView site) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.title = title;
    this.site = site;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the row. Attaching happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    ImageView imageView = rootView.findViewById(R.id.image_view);
    TextView title = rootView.findViewById(R.id.title);
    TextView site = rootView.findViewById(R.id.site);
    // All three lookups run before any check, so the exception names the first missing ID in
    // image, title, site order.
    if (imageView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
    }
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    if (site == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.site));
    }
    // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
    return new ProductItemBinding((ConstraintLayout) rootView, imageView, title, site);
  }
}
