/*
 * Hands the dependency graph the plugin's SharedPreferences: get() takes a Context from its
 * provider, and provideStorage() opens the named file in private mode with any Context.
 */
package cameraconfig;

import android.content.Context;
import android.content.SharedPreferences;
import javax.inject.Provider;

/**
 * The AdMob plugin's storage: its private preferences file, opened from the context the provider
 * gives.
 */
public final class StorageFactory implements dagger.internal.Factory<SharedPreferences> {
  /**
   * Every factory and every direct provideStorage() call opens this one file, so they all share
   * its keys.
   */
  private static final String PREFERENCES_NAME = "admob_plugin";

  private final Provider<Context> contextProvider;

  public StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideStorage(contextProvider.get());
  }

  public static StorageFactory create(Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  public static SharedPreferences provideStorage(Context context) {
    return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }
}
