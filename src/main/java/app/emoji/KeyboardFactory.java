package app.emoji;

import javax.inject.Provider;

import com.qualeren.keyboard.framework.KeyboardHost;
import app.keyboard.Editor;
import keyboard.KeyboardLifecycleOwner;

/**
 * Builds an EmojiPanel from the editor, the analytics dependency, the keyboard host and the
 * lifecycle owner.
 */
public final class KeyboardFactory implements dagger.internal.Factory {
  private final Provider<Editor> editorProvider;

  /**
   * Untyped because this class never reads it directly; get() only passes it to DoubleCheck.lazy.
   */
  private final Provider<?> analyticsProvider;

  private final Provider<KeyboardHost> keyboardHostProvider;

  private final Provider<KeyboardLifecycleOwner> lifecycleOwnerProvider;

  public KeyboardFactory(Provider<Editor> editorProvider,
      Provider<?> analyticsProvider, Provider<KeyboardHost> keyboardHostProvider,
      Provider<KeyboardLifecycleOwner> lifecycleOwnerProvider) {
    this.editorProvider = editorProvider;
    this.analyticsProvider = analyticsProvider;
    this.keyboardHostProvider = keyboardHostProvider;
    this.lifecycleOwnerProvider = lifecycleOwnerProvider;
  }

  @Override
  public EmojiPanel get() {
    // The second dependency is handed over lazily.
    return newInstance(editorProvider.get(), dagger.internal.DoubleCheck.lazy(analyticsProvider), keyboardHostProvider.get(), lifecycleOwnerProvider.get());
  }

  public static KeyboardFactory create(Provider<Editor> editorProvider,
      Provider<?> analyticsProvider, Provider<KeyboardHost> keyboardHostProvider,
      Provider<KeyboardLifecycleOwner> lifecycleOwnerProvider) {
    return new KeyboardFactory(editorProvider, analyticsProvider, keyboardHostProvider, lifecycleOwnerProvider);
  }

  /**
   * Direct callers must supply the dagger.Lazy form themselves, not the raw provider that get() starts
   * from.
   */
  public static EmojiPanel newInstance(Editor editor, dagger.Lazy analytics,
      KeyboardHost keyboardHost, KeyboardLifecycleOwner lifecycleOwner) {
    return new EmojiPanel(editor, analytics, keyboardHost, lifecycleOwner);
  }
}
