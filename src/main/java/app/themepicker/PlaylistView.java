package app.themepicker;

import java.util.List;

import theme.PlaylistListener;
import themes.ui.ThemeItem;
import themes.ui.ThemePlaceholder;

public interface PlaylistView {
   void addDownloadedTheme(ThemeItem item);

   boolean hasPlaceholders();

   /**
    * Receives the default themes and the downloaded ones, both as raw Lists.
    */
   void addThemes(List<ThemeItem> defaultThemes, List<ThemeItem> downloadedThemes);

   void clear();

   void setPlaceholderCount(int count);

   void markSelected(PlaylistListener theme);

   List<ThemeItem> getThemes();

   List<ThemePlaceholder> getThemesWithPlaceholders();
}
