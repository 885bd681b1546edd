/*
 * Presenter contract for a theme list: lifecycle hooks, loading and selection handling, refresh,
 * and attaching a TrackView.
 */
package app.themepicker;

import java.util.List;

import themes.ui.ThemeItem;
import themes.ui.ThemePlaceholder;

public interface PlaylistPresenter {
   void onStart2();

   void onStop2();

   void setLoading(boolean loading);

   void onTrackSelected(ThemeItem item);

   void onRefresh();

   void showTracks(List<? extends ThemePlaceholder> tracks);

   void clearSelection();

   void attachView(TrackView view);
}
