/*
 * Binds the views of the panel layout into one object with a field for each child view. inflate
 * creates the layout from R.layout.panel and passes it to bind, which looks up each required child
 * by id in a fixed order and throws as soon as one is missing. The root must be a
 * ConstraintLayout. Callers then reach the abc bar, icon, title, list and footer through the
 * public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.keyboard.framework.AbcBarView;

import themesbutton.R;

import views.ViewLookup;

public final class PanelBinding {
    public final AbcBarView abcBar;
    public final LinearLayout container;
    public final ImageView icon;
    public final RecyclerView list;
    private final ConstraintLayout root;
    public final View separator;
    public final LinearLayout footer;
    public final TextView title;
    public final TextView footerLabel;

    /**
     * Argument order differs from field declaration order; bind passes the views in its lookup
     * order.
     */
    private PanelBinding(ConstraintLayout constraintLayout, AbcBarView abcBarView, View view, LinearLayout linearLayout, ImageView imageView, TextView textView, RecyclerView recyclerView, LinearLayout linearLayout2, TextView textView2) {
        this.root = constraintLayout;
        this.abcBar = abcBarView;
        this.separator = view;
        this.container = linearLayout;
        this.icon = imageView;
        this.title = textView;
        this.list = recyclerView;
        this.footer = linearLayout2;
        this.footerLabel = textView2;
    }

    public static PanelBinding bind(View view) {
        // i always holds the id being looked up, so the exception below names the first child that
        // was not found.
        int i = R.id.abc_bar;
        AbcBarView abcBarView = (AbcBarView) ViewLookup.findChildById(view, i);
        if (abcBarView != null) {
            i = R.id.separator;
            View separatorView = ViewLookup.findChildById(view, i);
            if (separatorView != null) {
                i = R.id.container;
                LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildById(view, i);
                if (linearLayout != null) {
                    i = R.id.icon;
                    ImageView imageView = (ImageView) ViewLookup.findChildById(view, i);
                    if (imageView != null) {
                        i = R.id.title;
                        TextView textView = (TextView) ViewLookup.findChildById(view, i);
                        if (textView != null) {
                            i = R.id.list;
                            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildById(view, i);
                            if (recyclerView != null) {
                                i = R.id.footer;
                                LinearLayout linearLayout2 = (LinearLayout) ViewLookup.findChildById(view, i);
                                if (linearLayout2 != null) {
                                    // The footerLabel field is bound to the view whose id is
                                    // R.id.subtitle.
                                    i = R.id.subtitle;
                                    TextView textView2 = (TextView) ViewLookup.findChildById(view, i);
                                    if (textView2 != null) {
                                        // The cast throws ClassCastException if the bound root is
                                        // not a ConstraintLayout.
                                        return new PanelBinding((ConstraintLayout) view, abcBarView, separatorView, linearLayout, imageView, textView, recyclerView, linearLayout2, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static PanelBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static PanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here, and the view is added below only on
        // request. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.panel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
