/*
 * Binds the toggle item layout, whose root is a FrameLayout, into fields for its icon, label,
 * spacer, inner ConstraintLayout, button, badge, switch and subtitle. inflate builds
 * R.layout.toggle_item and hands it to bind, which looks up each child by id in order and throws
 * on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import themesbutton.R;

import views.ViewLookup;

public final class ToggleItemBinding {
    public final ImageView badge;
    public final Button button;
    public final ConstraintLayout container;
    public final FrameLayout frame;
    public final ImageView icon;
    public final TextView label;
    private final FrameLayout root;
    public final Space spacer;
    public final TextView subtitle;
    public final SwitchCompat toggle;

    /**
     * bind passes the same object as frameLayout and frameLayout2, so root and frame are the same
     * view.
     */
    private ToggleItemBinding(FrameLayout frameLayout, ImageView imageView, TextView textView, Space space, ConstraintLayout constraintLayout, FrameLayout frameLayout2, Button button, ImageView imageView2, SwitchCompat switchCompat, TextView textView2) {
        this.root = frameLayout;
        this.icon = imageView;
        this.label = textView;
        this.spacer = space;
        this.container = constraintLayout;
        this.frame = frameLayout2;
        this.button = button;
        this.badge = imageView2;
        this.toggle = switchCompat;
        this.subtitle = textView2;
    }

    public static ToggleItemBinding bind(View view) {
        // i holds the id being searched, so the exception can name whichever child is missing.
        int i = R.id.item_icon;
        ImageView imageView = (ImageView) ViewLookup.findChildById(view, i);
        if (imageView != null) {
            i = R.id.item_label;
            TextView textView = (TextView) ViewLookup.findChildById(view, i);
            if (textView != null) {
                i = R.id.spacer;
                Space space = (Space) ViewLookup.findChildById(view, i);
                if (space != null) {
                    i = R.id.item_container;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildById(view, i);
                    if (constraintLayout != null) {
                        // The root is cast only after the first four lookups succeed, so a missing
                        // child among them is reported before a wrong root type would surface as
                        // ClassCastException.
                        FrameLayout frameLayout = (FrameLayout) view;
                        i = R.id.item_button;
                        Button button = (Button) ViewLookup.findChildById(view, i);
                        if (button != null) {
                            i = R.id.item_badge;
                            ImageView imageView2 = (ImageView) ViewLookup.findChildById(view, i);
                            if (imageView2 != null) {
                                i = R.id.item_toggle;
                                SwitchCompat switchCompat = (SwitchCompat) ViewLookup.findChildById(view, i);
                                if (switchCompat != null) {
                                    // This subtitle TextView uses the same id name, R.id.subtitle,
                                    // as PanelBinding's footer label.
                                    i = R.id.subtitle;
                                    TextView textView2 = (TextView) ViewLookup.findChildById(view, i);
                                    if (textView2 != null) {
                                        return new ToggleItemBinding(frameLayout, imageView, textView, space, constraintLayout, frameLayout, button, imageView2, switchCompat, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message carries the resource name of the id held
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ToggleItemBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the inflater gives the root no layout params from a container.
        return inflate(layoutInflater, null, false);
    }

    public FrameLayout getRoot() {
        return this.root;
    }

    public static ToggleItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates without attaching and adds the view by hand, so a true attachToParent
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.toggle_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
