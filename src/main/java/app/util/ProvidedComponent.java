package app.util;

/** A component that a ComponentModule provides. */
public interface ProvidedComponent {
}
