/*
 * Component method that injects dependencies into a StoreHoursDialog; BaseHoursDialog.inject calls
 * it once.
 */
package app.hours;

public interface FragmentInjector {
    void injectFragment(StoreHoursDialog dialog);
}
