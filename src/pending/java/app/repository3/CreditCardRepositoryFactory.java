package app.repository3;

import usecase.GetClientUseCase;
import ux.d;

public final class CreditCardRepositoryFactory implements d {
    /**
     * The use case goes straight to the constructor, and a new repository is built per call.
     */
    public static CreditCardRepository create(GetClientUseCase getClientUseCase) {
        return new CreditCardRepository(getClientUseCase);
    }
}
