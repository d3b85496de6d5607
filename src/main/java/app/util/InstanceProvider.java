package app.util;

/** Gives an instance on each call to get(). */
public interface InstanceProvider {
  Object get();
}
