package common

/** A use case run from a coroutine; failures come back inside the Result. */
interface UseCase<Input, Output> {
    suspend fun execute(params: Input): Result<Output>

    suspend operator fun invoke(params: Input): Result<Output> = execute(params)
}
