package app.themepicker;

import java.util.List;

import theme.PlaylistListener;
import themes.ui.ThemeItem;
import themes.ui.ThemePlaceholder;

public interface PlaylistView {
   void addTrack(ThemeItem item);

   boolean isEmpty();

   /**
    * Receives the full track list together with the selected subset, both as raw Lists.
    */
   void updateTracks(List<ThemeItem> tracks, List<ThemeItem> selectedTracks);

   void clear();

   void removeTrackAt(int position);

   void setListener(PlaylistListener listener);

   List<ThemeItem> getTracks();

   List<ThemePlaceholder> getSelectedTracks();
}
