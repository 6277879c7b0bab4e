package session5

import app.customer.CustomerRepository

/**
 * Whether the signed-in customer holds a club card: success with its number, failure without one.
 */
class SessionActiveUseCase(private val customerRepository: CustomerRepository) {

    suspend operator fun invoke(params: Unit): Result<String> = runCatching {
        customerRepository.fidelityCardNumber?.takeIf { it.isNotBlank() } ?: error("No club card")
    }
}
