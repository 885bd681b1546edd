/*
 * Declares four accessors for the theme, expand-button, background-drawable and button styling
 * objects that an implementation must supply.
 */
package app.di;

import app.keyboard.ui.KeyboardBackgroundDrawables;
import expand.ExpandButtonStyles;
import app.styles.ButtonStyles;
import app.styles.ThemeStyles;

public interface AppBindings {
  ThemeStyles themeStyles();

  ExpandButtonStyles expandButtonStyles();

  KeyboardBackgroundDrawables backgroundDrawables();

  ButtonStyles buttonStyles();
}
