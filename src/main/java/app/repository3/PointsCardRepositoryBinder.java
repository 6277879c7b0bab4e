/*
 * Fills PointsCardRepository's two dependencies by plain field assignment; setName gives it the
 * CustomerRepository from app.customer, and neither setter validates its argument.
 */
package app.repository3;

import app.customer.CustomerRepository;
import app.rewards.RewardsApiClient;

public final class PointsCardRepositoryBinder {
    public static void setName(PointsCardRepository repository, CustomerRepository customerRepository) {
        repository.customerRepository = customerRepository;
    }

    /**
     * Stores the rewards client in pelsaBexCall.
     */
    public static void setFormat(PointsCardRepository repository, RewardsApiClient pelsaBexCall) {
        repository.pelsaBexCall = pelsaBexCall;
    }
}
