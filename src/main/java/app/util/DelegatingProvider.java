/*
 * Exposes the ProvidedComponent held in a ComponentModule through the raw javax.inject Provider
 * interface, reading the module's instance field afresh on every call instead of caching it.
 */
package app.util;

import java.util.Objects;

import javax.inject.Provider;

public final class DelegatingProvider implements Provider {
  public final ComponentModule module;

  public ProvidedComponent provideInstance() {
    ProvidedComponent instance = module.instance;
    // Throws NullPointerException with this message whenever the module's instance is still null
    // at call time.
    Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  @Override
  public Object get() {
    ProvidedComponent instance = module.instance;
    Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }

  public DelegatingProvider(ComponentModule module) {
    this.module = module;
  }
}
