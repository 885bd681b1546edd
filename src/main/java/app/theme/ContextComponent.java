/*
 * Component that exposes a Context; its builder must be given an AppContainer before build.
 */
package app.theme;

import android.content.Context;

import app.di.AppContainer;

public interface ContextComponent {
    Context getContext();

    public interface ContextComponentBuilder {
        ContextComponent build();

        ContextComponentBuilder setDependencies(AppContainer appModule);
    }
}
