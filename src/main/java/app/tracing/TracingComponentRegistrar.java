/*
 * Rewrites a Firebase ComponentRegistrar's component list so that each named component's factory
 * runs inside an Android trace section labelled with that name. The list keeps the registrar's
 * order, and the original factory is still the one that creates the instance.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {
  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {
      final String name = component.getName();
      // Only components whose getName() value is non-null are wrapped; others are added unchanged.
      if (name != null) {
        // The cast lets withFactory accept an Object-returning lambda; name and innerComponent are
        // final so the lambda can capture them.
        final Component<Object> innerComponent = (Component<Object>) component;
        component = innerComponent.withFactory(
          (ComponentContainer container) -> createTracedComponent(name, innerComponent, container));
      }
      components.add(component);
    }
    return components;
  }

  private static Object createTracedComponent(String name, Component<?> component, ComponentContainer container) {
    try {
      TraceSections.beginSection(name);
      // The finally block closes the section even when the factory throws, which keeps begin and
      // end calls balanced on the thread.
      return component.getFactory().create(container);
    }
    finally {
      TraceSections.endSection();
    }
  }
}
