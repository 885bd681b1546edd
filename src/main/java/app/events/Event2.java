package app.events;

import com.google.firebase.components.Preconditions;

/**
 * Pairs an event type with its payload; both constructor arguments pass through Preconditions.checkNotNull before
 * being stored.
 */
public class Event2 {
  private final Class type;
  private final Object payload;

  public Event2(Class type, Object payload) {
    this.type = Preconditions.checkNotNull(type);
    this.payload = Preconditions.checkNotNull(payload);
  }

  public Object getPayload() {
    return payload;
  }

  public Class getType() {
    return type;
  }

  @Override
  public String toString() {
    return String.format("Event{type: %s, payload: %s}", type, payload);
  }

}
