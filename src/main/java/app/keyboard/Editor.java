package app.keyboard;

import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Text target of the keyboard: the host app's field, or an in-keyboard field bound with
 * bindInput. Callers use several names for one action; those are default methods.
 */
public interface Editor {

    EditorInfo currentEditorInfo();

    CharSequence currentText();

    void commitText(CharSequence text);

    boolean commitContent(Uri contentUri, String mimeType, String description, Uri linkUri);

    /** Empties the text of the current target. */
    void clear();

    /** The word the cursor stands at the end of, "" if none. */
    String wordBeforeCursor();

    /** Replaces the word before the cursor with the given text. */
    void replaceWordBeforeCursor(CharSequence text);

    String getClipboardText();

    void addClipboardListener(Function1<String, Unit> listener);

    void removeClipboardListener(Function1<String, Unit> listener);

    void addTextListener(Function1<CharSequence, Unit> listener);

    void removeTextListener(Function1<CharSequence, Unit> listener);

    Locale getLocale();

    View.OnTouchListener getTouchListener();

    /** Sets a key state (key code) of the keyboard, e.g. the enter key's enabled flag. */
    void setKeyState(int code, boolean value);

    /** Sends the keys to the given in-keyboard field. */
    void bindInput(EditText input);

    /** Sends the keys back to the host app's field. */
    void close();

    /** Takes an in-keyboard search field as the target. */
    void addView(View view);

    default EditorInfo getEditorInfo() { return currentEditorInfo(); }

    default void insertText(String text) { commitText(text); }

    default void reset() { close(); }

    default void addListener(Function1<CharSequence, Unit> listener) { addTextListener(listener); }

    default void removeListener(Function1<CharSequence, Unit> listener) { removeTextListener(listener); }

    default void setOption(int code, boolean value) { setKeyState(code, value); }

    default void setFlag(int code, boolean value) { setKeyState(code, value); }

    default void setTextChanged(int code, boolean value) { setKeyState(code, value); }

    default void showKeyboard(EditText input) { bindInput(input); }

    default void hideKeyboard() { close(); }

    default void onSearchCollapsed() { close(); }
}
