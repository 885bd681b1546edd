/*
 * Callback interface that receives an Event2, which pairs a type class with a payload.
 */
package app.events;

public interface EventListener {
  public abstract void onEvent(Event2 event);
}
