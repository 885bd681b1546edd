/*
 * Contract for the component an OverlayView is attached to through setHost, taking drawable,
 * callback and state updates.
 */
package app.keyboard.themes;

import android.graphics.drawable.Drawable;

import themes.ui.ThemeItem;

public interface OverlayHost {
   void setDrawable(Drawable drawable);

   void setCallback(ThemeItem callback);

   void setEnabled(boolean enabled);

   void setActive(boolean active);

   void refresh();

   boolean isVisible();
}
