/*
 * Item view that binds an action button and redraws a theme item at a given list position.
 */
package app.themepicker;

import app.keyboard.ActionButton;
import app.keyboard.BaseItemView;
import themes.ui.ThemeItem;

public interface TrackView extends BaseItemView {
   void bindItem(ActionButton button);

   void updateTrack(ThemeItem item, int position);
}
