/*
 * Contract a component implements to inject a ServiceComponent's dependencies.
 */
package app.ui.screens;

public interface ServiceInjector {
  void inject(ServiceComponent view);
}
