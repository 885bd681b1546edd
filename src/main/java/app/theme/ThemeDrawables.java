/*
 * Supplies drawables for the disabled, normal and selected states.
 */
package app.theme;

import android.graphics.drawable.Drawable;

public interface ThemeDrawables {
    Drawable getDisabledDrawable();

    Drawable getNormalDrawable();

    Drawable getSelectedDrawable();
}
