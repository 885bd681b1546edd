/*
 * Contract for an overlay that links to an OverlayHost, exposes its drawable and switches its own
 * visibility.
 */
package app.keyboard.themes;

import android.graphics.drawable.Drawable;

import theme.PlaylistListener;

public interface OverlayView {
   void setHost(OverlayHost host);

   Drawable getDrawable();

   void setListener(PlaylistListener listener);

   void setVisible(boolean visible);

   void show();

   void hide();

   boolean isVisible();
}
