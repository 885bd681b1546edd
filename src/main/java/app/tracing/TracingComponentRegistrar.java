package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import mk.e_2;
import mk.j_2;

public class TracingComponentRegistrar implements j_2 {
  @Override
  public List<mk.c_2<?>> a(ComponentRegistrar registrar) {
    List<mk.c_2<?>> components = new ArrayList<>();
    for (mk.c_2<?> component : registrar.getComponents()) {
      final String name = component.i();
      // Only components whose i() value is non-null are wrapped; others are added unchanged.
      if (name != null) {
        final mk.c_2<Object> innerComponent = (mk.c_2<Object>) component;
        // The replacement factory opens a trace section named after the component around each
        // creation.
        component = innerComponent.t(
          (e_2 container) -> createTracedComponent(name, innerComponent, container));
      }
      components.add(component);
    }
    return components;
  }

  /**
   * endSection is in finally so the section closes even when the factory throws.
   */
  private static Object createTracedComponent(String name, mk.c_2<?> component, e_2 container) {
    try {
      TraceSections.beginSection(name);
      return component.h().a(container);
    }
    finally {
      TraceSections.endSection();
    }
  }
}
