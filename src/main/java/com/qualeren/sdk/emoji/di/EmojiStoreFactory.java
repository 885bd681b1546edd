/*
 * Obtains a Function0 from the module's provideMd5Factory, and rejects a null result with a
 * NullPointerException.
 */
package com.qualeren.sdk.emoji.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlin.jvm.functions.Function0;

public abstract class EmojiStoreFactory implements Factory {
  public static Function0 provideStore(EmojiModule instance) {
    return (Function0) Preconditions.checkNotNullFromProvides(instance.provideMd5Factory());
  }
}
