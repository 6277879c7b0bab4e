/*
 * Declares one method that takes an InjectionTarget to inject.
 */
package app.checkout4;

public interface InjectionTargetComponent {
    void injectTarget(InjectionTarget target);
}
