/*
 * Gives typed access to the keyboard input layout, whose root must be an InputView holding a
 * content view, the toolbar and the keyboard. inflate builds the layout, optionally attaches it to
 * parent, and passes the root to bind. bind finds the three children by id and throws on the first
 * one missing.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.qualeren.keyboard.framework.toolbar.ToolbarView;
import com.qualeren.keyboard.inputmethod.keyboard.MainKeyboardView;
import com.qualeren.keyboard.inputmethod.latin.InputView;

import app.resources.IdRes;
import app.resources.LayoutRes;

/**
 * Provides type-safe, direct access to views within the keyboard input layout: its
 * {@link ToolbarView} and its {@link MainKeyboardView}.
 */
public final class KeyboardInputBinding {
  private final InputView root;

  @NonNull
  public final View contentView;

  @NonNull
  public final MainKeyboardView keyboardView;

  @NonNull
  public final ToolbarView toolbar;

  private KeyboardInputBinding(@NonNull InputView root, @NonNull View contentView,
      @NonNull MainKeyboardView keyboardView, @NonNull ToolbarView toolbar) {
    this.root = root;
    this.contentView = contentView;
    this.keyboardView = keyboardView;
    this.toolbar = toolbar;
  }

  @NonNull
  public InputView getRoot() {
    return root;
  }

  @NonNull
  public static KeyboardInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.keyboard_input, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardInputBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first missing view.
    int id;
    // Lookups run keyboard_content, main_keyboard, toolbar. With the content and keyboard present
    // but no toolbar, id ends as toolbar and the exception names it.
    missingId: {
      id = IdRes.keyboard_content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = IdRes.main_keyboard;
      MainKeyboardView keyboardView = (MainKeyboardView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      ToolbarView toolbar = (ToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not an InputView.
      return new KeyboardInputBinding((InputView) rootView, contentView, keyboardView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
