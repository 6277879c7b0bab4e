/*
 * Injects the two collaborators of ChallengesRepository by direct field assignment: the
 * ChallengesService goes into challengesCall and the CustomerRepository into customerRepository.
 * The setters write distinct fields, so they can run in either order.
 */
package app.repository3;

import app.customer.CustomerRepository;
import challenges2.ChallengesService;
import app.customer.CustomerRepository;

public final class ChallengesRepositoryBinder {
    public static void setFirstSink(ChallengesRepository repository, ChallengesService challengesCall) {
        repository.challengesCall = challengesCall;
    }

    public static void setSecondSink(ChallengesRepository repository, CustomerRepository customerRepository) {
        repository.customerRepository = customerRepository;
    }
}
