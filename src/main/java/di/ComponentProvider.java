/*
 * Component contract whose build() yields a LinkController. The Holder singleton creates a fresh
 * component from AppModule.Companion.create() on each get().
 */
package di;

import modules.AppModule;

public interface ComponentProvider {
   /**
    * Static entry point; Holder.get() does the actual assembly.
    */
   Holder holder = Holder.instance;

   LinkController build();

   final class Holder {
      static final ComponentProvider.Holder instance = new ComponentProvider.Holder();

      private Holder() {
      }

      public final ComponentProvider get() {
         ComponentProvider.ComponentBuilder builder = ComponentFactory.builder();
         AppModule module = AppModule.Companion.create();
         // A new module and component are made on every call; nothing is cached.
         return builder.module(module).build();
      }
   }

   interface ComponentBuilder {
      ComponentProvider.ComponentBuilder module(AppModule appModule);

      ComponentProvider build();
   }
}
