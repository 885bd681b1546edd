package app.keyboard;

import android.view.View;

/**
 * Manages the panel area the IME shows above or instead of the keyboard: panel views, the slot
 * above the toolbar, an overlay over everything, and the content height.
 * Callers use several names for one action; those are default methods leading to one member.
 */
public interface ViewsHandler {

    /** Puts a panel view into the content area in place of the keys. */
    void addView(View view);

    void removeView(View view);

    /** Removes every panel view; the keys show again. */
    void clear();

    /** Closes panels and overlay and returns to typing. */
    void reset();

    /** Shows the content area with the given view (null: the views it already holds). */
    void show(View view);

    /** Hides the keys (a collapsed chat hides its input); the toolbar and panels stay. */
    void hide();

    void showOverlay(View view);

    void hideOverlay();

    View getViewAboveToolbar();

    void addViewAboveToolbar(View view, boolean animate);

    void clearViewAboveToolbar();

    int getContentHeight();

    void setContentHeight(int height);

    int getTopInset();

    int getBottomInset();

    /** The room the keys take under a panel's own input field. */
    int getBottomPadding();

    void refreshLayout();

    void onHeightChanged();

    void onInteraction();

    void postDelayed(long delayMillis, Runnable action);

    default void show() { show(null); }

    default void setRootView(View root) { addView(root); }

    default void attach(View view) { addView(view); }

    default void detach() { clear(); }

    default void removeView() { clear(); }

    default void clearViews() { clear(); }

    default void removeViews() { clear(); }

    default void detachViews() { clear(); }

    default void restoreViews() { refreshLayout(); }

    default void release() { hideOverlay(); }

    default void resetAll() { reset(); }

    default void hideAll() { hide(); }

    default void onDetach() { clear(); }

    default void onShown() { refreshLayout(); }

    default void addOverlay(View view) { showOverlay(view); }

    default void dismissOverlay() { hideOverlay(); }

    default void hidePopup() { hideOverlay(); }

    default void prepareOverlay() { hideOverlay(); }

    default void clearSearch() { clear(); }
}
