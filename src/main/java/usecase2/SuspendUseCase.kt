package usecase2

interface SuspendUseCase<Input, Output> {
    /**
     * Failures come back inside the Result instead of being thrown to the caller.
     */
    suspend fun executeSuspend(params: Input): Result<Output>
}
