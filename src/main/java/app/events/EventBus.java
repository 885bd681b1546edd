/*
 * Subscription contract keyed by event class; subscribeOn also takes an Executor alongside the
 * EventHandler.
 */
package app.events;

import com.google.firebase.events.EventHandler;
import java.util.concurrent.Executor;

public interface EventBus {
  public abstract void subscribe(Class type, EventHandler listener);
  public abstract void subscribeOn(Class type, Executor dispatchQueue, EventHandler listener);
}
