/*
 * Fixes the component type to Object, so get returns an untyped component.
 */
package app.functional;

public interface GeneratedComponentOwner extends GeneratedComponentApplication<Object> {
}
