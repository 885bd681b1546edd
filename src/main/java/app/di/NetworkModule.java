package app.di;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP client. ComponentFactory makes one module per AppComponent, so two components
 * never share a client.
 */
public final class NetworkModule {

    public OkHttpClient provideApiClient() {
        return new OkHttpClient();
    }
}
