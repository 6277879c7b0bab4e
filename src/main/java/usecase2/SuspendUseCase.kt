package usecase2

interface SuspendUseCase<Input, Output> {
    /**
     * Failures come back inside the Result instead of being thrown to the caller.
     */
    suspend fun executeSuspend(params: Input): Result<Output>

    /** The form many callers use. */
    suspend fun execute(params: Input): Result<Output> = executeSuspend(params)
}
