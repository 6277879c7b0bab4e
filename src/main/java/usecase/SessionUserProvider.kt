/*
 * Only keeps an AccountRepository and a SessionTokenLoader as private constructor properties.
 */
package usecase

import app.rewards2.AccountRepository
import session5.SessionTokenLoader

class SessionUserProvider(
    private val sessionRepository: AccountRepository,
    private val getUserIdUseCase: SessionTokenLoader,
)
