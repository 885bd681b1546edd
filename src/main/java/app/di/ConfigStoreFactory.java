/*
 * Supplies the A/B test variant derived from the SDK config by delegating to
 * KeyboardModule.INSTANCE, failing with NullPointerException if that returns null.
 */
package app.di;

import com.qualeren.sdk.MochaSdkConfig;

import app.abtest.AbTestVariant;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ConfigStoreFactory implements Factory<AbTestVariant> {
  public static AbTestVariant abTestVariant(MochaSdkConfig config) {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.abTestVariant(config));
  }
}
