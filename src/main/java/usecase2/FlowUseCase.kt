/*
 * Contract for use cases that stream outputs, each emission wrapped in Result.
 */
package usecase2

import kotlinx.coroutines.flow.Flow

interface FlowUseCase<Input, Output> {
    operator fun invoke(params: Input): Flow<Result<Output>>
}
