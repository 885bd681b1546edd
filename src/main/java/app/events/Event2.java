package app.events;

import mk.e0_2;

/**
 * Pairs an event type with its payload; both constructor arguments pass through e0_2.b before
 * being stored.
 */
public class Event2 {
  private final Class type;
  private final Object payload;

  public Event2(Class type, Object payload) {
    this.type = e0_2.b(type);
    this.payload = e0_2.b(payload);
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
