/*
 * Cast target for the fragment's component; injectStepsFragment fills StepsFragment's injected
 * fields.
 */
package com.vellarix.crfmobile.partners.view;

public interface StepsFragmentInjector {
  void injectStepsFragment(StepsFragment stepsFragment);

}
