package app.util;

/** Holds the component instance that DelegatingProvider hands out. */
public final class ComponentModule {
  public ProvidedComponent instance;

  public ComponentModule(ProvidedComponent instance) {
    this.instance = instance;
  }
}
