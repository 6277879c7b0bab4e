/*
 * Receives the FinancingWebViewFragment that InjectableFinancingWebViewFragment passes in for
 * injection.
 */
package app.financing;

import com.evverel.sfc.feature.financing.FinancingWebViewFragment;

public interface FinancingWebViewEntryPoint {
    void onFinancingWebViewInjected(FinancingWebViewFragment fragment);
}
