/*
 * Binds the theme list item layout. inflate builds R.layout.theme_item, and bind finds the
 * placeholder image, progress bar and ThemeStateView by id, throwing on the first one missing. The
 * root is taken as a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.keyboard.themesButton.internal.list.ThemeStateView;
import com.qualeren.keyboard.utils.PlaceholderImageView;

import themesbutton.R;

import views.ViewLookup;

public final class ThemeItemBinding {
    private final ConstraintLayout root;
    public final PlaceholderImageView placeholderImage;
    public final ProgressBar progressBar;
    public final ThemeStateView themeStateView;

    private ThemeItemBinding(ConstraintLayout constraintLayout, PlaceholderImageView placeholderImageView, ProgressBar progressBar, ThemeStateView themeStateView) {
        this.root = constraintLayout;
        this.placeholderImage = placeholderImageView;
        this.progressBar = progressBar;
        this.themeStateView = themeStateView;
    }

    public static ThemeItemBinding bind(View view) {
        // i tracks the id being looked up, so the exception message names the missing view.
        int i = R.id.placeholder_image;
        PlaceholderImageView placeholderImageView = (PlaceholderImageView) ViewLookup.findChildById(view, i);
        if (placeholderImageView != null) {
            i = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildById(view, i);
            if (progressBar != null) {
                i = R.id.theme_state_view;
                ThemeStateView themeStateView = (ThemeStateView) ViewLookup.findChildById(view, i);
                if (themeStateView != null) {
                    // The root cast fails with ClassCastException if the layout's top view is
                    // another type.
                    return new ThemeItemBinding((ConstraintLayout) view, placeholderImageView, progressBar, themeStateView);
                }
            }
        }
        // Lookups stop at the first null, so later views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ThemeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; adding to it happens below when
        // attachToParent is true, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.theme_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }
}
