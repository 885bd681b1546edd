/*
 * Builds the themes panel for one keyboard from the app container and keyboard components given to
 * the builder, which must receive both before build. Only those two are kept in fields, so each
 * helper call asks its sources again. The panel gets a lazy picker presenter. That presenter gets
 * a provider that assembles the playlist view from a controller factory, the overlay and the
 * drawables.
 */
package themes.ui;

import android.content.Context;

import javax.inject.Provider;

import app.di.AppContainer;
import app.di.ImeServiceFactory;
import app.keyboard.KeyboardComponents;
import app.keyboard.LifecycleOwner;
import app.keyboard.ViewsHandler;
import app.keyboard.errors.ErrorPresenter;
import app.keyboard.themes.BorderPresenter;
import app.keyboard.themes.ControllerFactory;
import app.keyboard.themes.OverlayFactory;
import app.keyboard.themes.OverlayView;
import app.keyboard.utils.ToastPresenter;
import app.styles.BackgroundStyles;
import app.themepicker.PlaylistPresenter;
import app.themepicker.PresenterFactory;
import app.themepicker.ThemePickerPresenter;
import app.themepicker.TrackView;
import app.themepicker.ViewFactory;
import com.qualeren.keyboard.framework.MochaIME;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import theme.ThemeRepository;

/**
 * The themes toolbar button's component: the button, its picker presenter (built on first click),
 * the themes panel it shows and the preview overlay, over the app component and the keyboard
 * components the button was created for (the input method service).
 */
public final class DaggerThemesComponent implements ThemesComponent {
  private final AppContainer app;

  private final KeyboardComponents components;

  private DaggerThemesComponent(AppContainer app, KeyboardComponents components) {
    this.app = app;
    this.components = components;
  }

  public static ThemesComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Casts the keyboard components to the input method service class, so any other components type
   * makes this throw ClassCastException.
   */
  private LifecycleOwner lifecycleOwner() {
    return ImeServiceFactory.provideImeService((MochaIME) components);
  }

  /**
   * A new ThemeDrawables per call, with one repository shared by it and the BackgroundStyles it is
   * built with.
   */
  private ThemeDrawables themeDrawables() {
    ThemeRepository repo = app.themeRepository();
    return new ThemeDrawables(repo, new BackgroundStyles(repo), app.getContext());
  }

  private Provider<PlaylistPresenter> themesPanelProvider() {
    Provider<Context> context = app::getContext;
    Provider<ViewsHandler> viewsHandler = components::viewsHandler;
    Provider<LifecycleOwner> lifecycleOwner = this::lifecycleOwner;
    Provider<ThemeDrawables> drawables = this::themeDrawables;
    // Each get of this provider makes a new overlay factory over the app's repository and settings
    // store and casts its product to BorderPresenter.
    Provider<OverlayView> overlay = () -> (BorderPresenter) OverlayFactory.create(app::themeRepository, app::settingsStore).get();
    ControllerFactory picker = ControllerFactory.create(context, viewsHandler, lifecycleOwner, overlay, drawables);
    // The controller factory is built once per themesPanelProvider call and shared by every panel
    // this provider makes; each get builds a new panel.
    return () -> ViewFactory.create(context, viewsHandler, lifecycleOwner, picker, drawables).get();
  }

  private TrackView themePickerPresenter() {
    return new ThemePickerPresenter(
        themesPanelProvider(),
        app.themeRepository(),
        app.schedulers(),
        new ErrorPresenter(new ToastPresenter(app.getContext(), app.getHandler())),
        app.sessionManager(),
        app.syncStatuses().primarySyncStatus(),
        lifecycleOwner(),
        components.viewsHandler(),
        PresenterFactory.create().get(),
        app.settingsStore());
  }

  @Override
  public ThemesPanel createView() {
    // The method reference defers building the presenter; DoubleCheck.lazy then builds it at most
    // once, on the panel's first get.
    Provider<TrackView> presenter = this::themePickerPresenter;
    return new ThemesPanel(
        app.getContext(),
        lifecycleOwner(),
        DoubleCheck.lazy(presenter),
        components.keyboardHost(),
        app.themeRepository());
  }

  private static final class Builder implements ThemesComponent.Builder {
    private AppContainer app;

    private KeyboardComponents components;

    @Override
    public Builder setAnalytics(AppContainer app) {
      this.app = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public Builder setComponents(KeyboardComponents components) {
      this.components = Preconditions.checkNotNull(components);
      return this;
    }

    @Override
    public ThemesComponent build() {
      // Both setters reject null at once; these checks catch a setter that was never called,
      // failing with an exception that names the missing type.
      Preconditions.checkBuilderRequirement(app, AppContainer.class);
      Preconditions.checkBuilderRequirement(components, KeyboardComponents.class);
      return new DaggerThemesComponent(app, components);
    }
  }
}
