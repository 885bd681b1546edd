/*
 * Binds the title and text field of one settings input row to their LinearLayout root: inflate()
 * builds the tree and passes it to bind(), which looks the two views up in turn and builds the
 * binding only when both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import res.R;

/**
 * View binding for settings_input.xml: a settings row with a title and a text field.
 */
public final class InputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText inputField;

  private InputBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull EditText inputField) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.inputField = inputField;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // The variable id always holds the ID being looked up, so the exception names the first
    // missing view. If the title exists but the field does not, id is settings_input_field when
    // the throw runs. If the title is missing, the field is never looked up.
    int id = R.id.settings_input_title;
    TextView titleView = rootView.findViewById(id);
    if (titleView != null) {
      id = R.id.settings_input_field;
      EditText inputField = rootView.findViewById(id);
      if (inputField != null) {
        return new InputBinding((LinearLayout) rootView, titleView, inputField);
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
