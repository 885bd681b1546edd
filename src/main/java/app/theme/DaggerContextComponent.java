package app.theme;

import android.content.Context;

import core.AppModule;

import dagger.internal.Preconditions;

public abstract class DaggerContextComponent {

    private static final class ContextComponentBuilderImpl implements ContextComponent.ContextComponentBuilder {
        private AppModule dependencies;

        @Override
        public ContextComponentBuilderImpl setDependencies(AppModule appModule) {
            // Rejecting null here makes the error point at the caller instead of at build.
            this.dependencies = (AppModule) Preconditions.checkNotNull(appModule);
            return this;
        }

        @Override
        public ContextComponent build() {
            // Fails if setDependencies was never called.
            Preconditions.checkBuilderRequirement(this.dependencies, AppModule.class);
            return new ContextComponentImpl(this.dependencies);
        }
    }

    private static final class ContextComponentImpl implements ContextComponent {
        private final ContextComponentImpl selfRef = this;
        private final AppModule dependencies;

        @Override
        public Context getContext() {
            // Read from the module on every call. A null context fails here rather than where it
            // is used.
            return (Context) Preconditions.checkNotNullFromComponent(this.dependencies.getContext());
        }

        private ContextComponentImpl(AppModule appModule) {
            this.dependencies = appModule;
        }
    }

    public static ContextComponent.ContextComponentBuilder builder() {
        return new ContextComponentBuilderImpl();
    }
}
