package app.themepicker;

import java.util.List;

import themes.ui.ThemeItem;

/**
 * Presenter contract driven by screen start and stop, refresh and track selection.
 */
public interface PlaylistPresenter {
   void onStart();

   void onStop();

   void setLoading(boolean loading);

   void onTrackSelected(ThemeItem item);

   void onRefresh();

   void showTracks(List tracks);

   void clearSelection();

   void attachView(TrackView view);
}
