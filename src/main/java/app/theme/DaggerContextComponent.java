/*
 * Builds ContextComponent instances. builder() returns a fresh builder, setDependencies stores a
 * non-null AppContainer, and build fails unless that was done. It then wraps the container in a
 * component whose getContext delegates to it.
 */
package app.theme;

import android.content.Context;

import app.di.AppContainer;

import dagger.internal.Preconditions;

public abstract class DaggerContextComponent {

    private static final class ContextComponentBuilderImpl implements ContextComponent.ContextComponentBuilder {
        private AppContainer dependencies;

        @Override
        public ContextComponentBuilderImpl setDependencies(AppContainer appModule) {
            // Rejects null immediately, so build can only fail when setDependencies was never
            // called.
            this.dependencies = (AppContainer) Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public ContextComponent build() {
            Preconditions.checkBuilderRequirement(this.dependencies, AppContainer.class);
            return new ContextComponentImpl(this.dependencies);
        }
    }

    private static final class ContextComponentImpl implements ContextComponent {
        private final ContextComponentImpl selfRef = this;
        private final AppContainer dependencies;

        @Override
        public Context getContext() {
            // Throws if the container returns null, so callers never receive a null Context.
            return (Context) Preconditions.checkNotNullFromComponent(this.dependencies.getContext());
        }

        private ContextComponentImpl(AppContainer appModule) {
            this.dependencies = appModule;
        }
    }

    public static ContextComponent.ContextComponentBuilder builder() {
        return new ContextComponentBuilderImpl();
    }
}
