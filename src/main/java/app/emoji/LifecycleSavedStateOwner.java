package app.emoji;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Lifecycle owner whose lifecycle is driven by hand through performCreate and performDestroy.
 */
public final class LifecycleSavedStateOwner implements LifecycleOwner, e5.f_2 {
   private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
   /**
    * Must stay below lifecycleRegistry. Field initializers run in order, so moving it up would
    * leave it null.
    */
   private final Lifecycle lifecycle = lifecycleRegistry;
   private final e5.e_2 savedStateController = e5.e_2.d.a(this);

   @Override
   public Lifecycle getLifecycle() {
      return this.lifecycle;
   }

   @Override
   public e5.d_2 getSavedStateRegistry() {
      return this.savedStateController.b();
   }

   // Restores the saved state once and moves the lifecycle to CREATED.
   public final void performCreate() {
      Lifecycle.State[] states = new Lifecycle.State[]{Lifecycle.State.INITIALIZED, Lifecycle.State.DESTROYED};
      // Acts only from INITIALIZED or DESTROYED, so repeated calls after creation are ignored.
      if (dx.s_2.o(states).contains(this.lifecycleRegistry.getCurrentState())) {
         if (!this.getSavedStateRegistry().d()) {
            this.savedStateController.d(null);
         }

         this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
      }
   }

   public final void performDestroy() {
      // Destroys only from CREATED. In any other state this does nothing.
      if (this.lifecycleRegistry.getCurrentState() == Lifecycle.State.CREATED) {
         this.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
      }
   }
}
