/*
 * Gives an object its own AndroidX lifecycle and saved-state registry, so lifecycle-aware and
 * state-saving components can attach to it. The owner starts INITIALIZED. performCreate restores
 * saved state and moves it to CREATED, and performDestroy moves it to DESTROYED. Each of these
 * steps is guarded by a state check, so a repeated call does nothing.
 */
package app.emoji;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public final class LifecycleSavedStateOwner implements LifecycleOwner, SavedStateRegistryOwner {
   private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
   /**
    * The same registry, exposed through the Lifecycle type that getLifecycle returns.
    */
   private final Lifecycle lifecycle = lifecycleRegistry;
   /**
    * Bound to this owner; the registry it exposes reports isRestored false until performCreate
    * runs performRestore.
    */
   private final SavedStateRegistryController savedStateController = SavedStateRegistryController.create(this);

   @Override
   public Lifecycle getLifecycle() {
      return this.lifecycle;
   }

   @Override
   public SavedStateRegistry getSavedStateRegistry() {
      return this.savedStateController.getSavedStateRegistry();
   }

   // Restores the saved state once and moves the lifecycle to CREATED.
   public final void performCreate() {
      Lifecycle.State[] states = new Lifecycle.State[]{Lifecycle.State.INITIALIZED, Lifecycle.State.DESTROYED};
      // Only an INITIALIZED or DESTROYED owner proceeds, so a second call while CREATED or later
      // leaves everything as it is.
      if (kotlin.collections.CollectionsKt.listOf(states).contains(this.lifecycleRegistry.getCurrentState())) {
         if (!this.getSavedStateRegistry().isRestored()) {
            // Passing null restores an empty state; the isRestored check keeps restore to a single
            // run.
            this.savedStateController.performRestore(null);
         }

         // Restore must happen while the lifecycle is still INITIALIZED, which is why ON_CREATE is
         // dispatched only after it.
         this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
      }
   }

   public final void performDestroy() {
      // Only a CREATED owner is destroyed; an INITIALIZED, STARTED, RESUMED or already destroyed
      // owner receives no event here.
      if (this.lifecycleRegistry.getCurrentState() == Lifecycle.State.CREATED) {
         this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      }
   }
}
