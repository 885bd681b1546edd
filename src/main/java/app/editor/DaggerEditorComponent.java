/*
 * Dagger component behind the clipboard button: its builder collects the keyboard components,
 * build() wraps them, and getPresenter() assembles a new EditorStatePresenter on each call from
 * the components' editor, the IME service and the container's settings store.
 */
package app.editor;

import app.di.AppContainer;
import app.di.AppModule;
import app.di.ImeServiceFactory;
import app.keyboard.KeyboardComponents;
import com.qualeren.keyboard.framework.MochaIME;
import dagger.internal.Preconditions;

/**
 * The clipboard button's component: its presenter over the keyboard components it was created for
 * (the input method service), whose editor it pastes into, and the app container's analytics.
 */
public final class DaggerEditorComponent implements EditorComponent {
  /**
   * Read when the component is constructed, so this component has to be built after
   * AppContainer.initialize has run.
   */
  private final AppContainer app = AppContainer.getInstance();

  private final KeyboardComponents components;

  private DaggerEditorComponent(KeyboardComponents components) {
    this.components = components;
  }

  public static EditorComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public EditorStatePresenter getPresenter() {
    // The cast holds only when the components object is the MochaIME itself; any other
    // implementation fails with a ClassCastException.
    return new EditorStatePresenter(
        components.editor(),
        ImeServiceFactory.provideImeService((MochaIME) components),
        app.settingsStore());
  }

  private static final class Builder implements EditorComponent.Builder {
    private KeyboardComponents components;

    private AppModule appModule;

    @Override
    public Builder keyboardComponents(KeyboardComponents components) {
      this.components = Preconditions.checkNotNull(components);
      return this;
    }

    @Override
    public Builder appModule(AppModule module) {
      this.appModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public EditorComponent build() {
      // Throws IllegalStateException when keyboardComponents was never called.
      Preconditions.checkBuilderRequirement(components, KeyboardComponents.class);
      return new DaggerEditorComponent(components);
    }
  }
}
