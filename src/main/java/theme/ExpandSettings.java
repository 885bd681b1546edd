package theme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The colours and preview drawables of one keyboard theme.
 *
 * <p>The nineteen palette slots follow assets/KBThemes.json: 1 toolbar items, 2 toolbar active
 * item, 3 toolbar background, 4 main elements, 5 secondary elements, 6 misc elements, 7 key
 * (borders) background, 8 key (borders) text, 9 text without key borders, 10-13 status colours,
 * 14 foreground on the main colour, 15 keyboard background, 16 keyboard cards, 17 abc bar items,
 * 18 abc bar background, 19 keyboard text. The default methods name the roles the styles and
 * drawables classes read, each mapped to its slot. A Java interface, so Kotlin callers can read the
 * getters as properties ({@code theme.keyColor}) as well as call the role functions.
 */
public interface ExpandSettings {
    int getAccentColorValue();

    int getPrimaryColorValue();

    Drawable getPreview();

    Drawable getPreviewBordered();

    Drawable getPreviewSmall();

    Drawable getToolbarLogo();

    Drawable getPreviewOverlay();

    int getColor6();

    int getColor7();

    int getColor8();

    int getColor9();

    int getColor12();

    int getColor13();

    int getColor14();

    int getColor15();

    int getColor16();

    int getColor17();

    int getColor18();

    int getColor19();

    /** Slot 4, the main elements colour. */
    int getPrimaryColor();

    /** Slot 3, the toolbar background. */
    int getBackgroundColor();

    /** Slot 5, the secondary elements colour. */
    int getTextColor();

    void applyColors();

    // Roles read as functions (styles classes).

    /** Key fill: key borders background (slot 7). */
    default int keyColor() {
        return getColor7();
    }

    /** Key label: key borders text (slot 8). */
    default int keyTextColor() {
        return getColor8();
    }

    /** Pressed key fill: misc elements (slot 6). */
    default int keyPressedColor() {
        return getColor6();
    }

    /** Keyboard background (slot 15). */
    default int backgroundColor() {
        return getColor15();
    }

    /** Solid fill behind panels: keyboard background (slot 15). */
    default int solidColor() {
        return getColor15();
    }

    /** Text and icons drawn on the keyboard background (slot 19). */
    default int foregroundColor() {
        return getColor19();
    }

    /** Same as {@link #foregroundColor()}. */
    default int textColor() {
        return getColor19();
    }

    /** Panels, cards and popups (slot 16). */
    default int panelColor() {
        return getColor16();
    }

    /** Same as {@link #panelColor()}. */
    default int popupColor() {
        return getColor16();
    }

    /** Same as {@link #panelColor()}. */
    default int popupBackgroundColor() {
        return getColor16();
    }

    /** Accent: main elements (slot 4). */
    default int primaryColor() {
        return getPrimaryColor();
    }

    /** Highlight: main elements (slot 4). */
    default int highlightColor() {
        return getPrimaryColor();
    }

    /** Toolbar active item (slot 2). */
    default int accentColor() {
        return getAccentColorValue();
    }

    /** Selection: toolbar active item (slot 2). */
    default int selectedColor() {
        return getAccentColorValue();
    }

    /** Hints: secondary elements (slot 5). */
    default int hintColor() {
        return getTextColor();
    }

    /** Suggestion strip: abc bar background (slot 18). */
    default int suggestionColor() {
        return getColor18();
    }

    /** Toolbar background (slot 3). */
    default int toolbarColor() {
        return getBackgroundColor();
    }

    /** The theme's wallpaper, drawn over the background colour; null when it has none. */
    default Drawable backgroundImage() {
        return getPreviewOverlay();
    }

    // Roles read as properties (keyboard drawables and toolbar views).

    default int getKeyColor() {
        return keyColor();
    }

    /** Toolbar icons: toolbar items (slot 1). */
    default int getIconColor() {
        return getPrimaryColorValue();
    }

    default int getAccentColor() {
        return accentColor();
    }

    /** Keyboard text (slot 19): base of the key tints and label colours. */
    default int getBaseColor() {
        return getColor19();
    }

    /** Cards and popups (slot 16). */
    default int getSurfaceColor() {
        return getColor16();
    }

    /** Lines, borders and pressed fills: misc elements (slot 6). */
    default int getStrokeWidth() {
        return getColor6();
    }

    /** Same as {@link #getStrokeWidth()}. */
    default int getBorderColor() {
        return getColor6();
    }

    /** Badge and shadow accents: main elements (slot 4). */
    default int getShadowColor() {
        return getPrimaryColor();
    }

    /** Keyboard background (slot 15), laid over the opaque background. */
    default int getLayerColor() {
        return getColor15();
    }

    /** A fill in the cards colour (slot 16). */
    default Drawable getPanelBackground() {
        return new ColorDrawable(getColor16());
    }
}
