/*
 * Receives the FinancingCompletedFragment that InjectableFinancingCompletedFragment passes in for
 * injection.
 */
package app.financing;

import com.evverel.sfc.feature.financing.FinancingCompletedFragment;

public interface FinancingCompletedEntryPoint {
    void onFinancingCompleted(FinancingCompletedFragment fragment);
}
