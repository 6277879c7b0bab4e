package app.repository3;

import usecase.GetClientUseCase;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds CreditCardRepository from a GetClientUseCase: get() pulls one use case from the held
 * Provider and passes it to create(), which hands it to the constructor.
 */
public final class CreditCardRepositoryFactory implements Factory<CreditCardRepository> {
    /**
     * Queried on every get(), so each new repository receives whatever instance this Provider
     * returns at that moment.
     */
    private final Provider<GetClientUseCase> getClientUseCaseProvider;

    public CreditCardRepositoryFactory(Provider<GetClientUseCase> getClientUseCaseProvider) {
        this.getClientUseCaseProvider = getClientUseCaseProvider;
    }

    @Override
    public CreditCardRepository get() {
        return create(getClientUseCaseProvider.get());
    }

    public static CreditCardRepository create(GetClientUseCase getClientUseCase) {
        return new CreditCardRepository(getClientUseCase);
    }
}
