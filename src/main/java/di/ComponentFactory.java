/*
 * Component whose only product is a LinkController. The builder must receive an AppModule before
 * build(). Its build() checks this and wraps the module in a private Component. That Component's
 * build() asks the module for a LinkOpener on every call and returns a new LinkController around
 * it.
 */
package di;

import app.keyboard.utils.LinkOpener;
import modules.AppModule;

public abstract class ComponentFactory {
   public static ComponentProvider.ComponentBuilder builder() {
      return new ComponentFactory.Builder();
   }

   private static final class Component implements ComponentProvider {
      private final Component self = this;
      private final AppModule module;

      @Override
      public LinkController build() {
         // checkNotNullFromComponent throws NullPointerException if the module's linkOpener()
         // returns null.
         return new LinkController((LinkOpener) dagger.internal.Preconditions.checkNotNullFromComponent(this.module.linkOpener()));
      }

      private Component(AppModule module) {
         this.module = module;
      }
   }

   private static final class Builder implements ComponentProvider.ComponentBuilder {
      private AppModule module;

      @Override
      public Builder module(AppModule appModule) {
         // A null module is rejected here immediately instead of at build().
         this.module = (AppModule) dagger.internal.Preconditions.checkNotNull(appModule);
         return this;
      }

      @Override
      public ComponentProvider build() {
         // Throws IllegalStateException if module() was never called on this builder.
         dagger.internal.Preconditions.checkBuilderRequirement(this.module, AppModule.class);
         return new ComponentFactory.Component(this.module);
      }
   }
}
