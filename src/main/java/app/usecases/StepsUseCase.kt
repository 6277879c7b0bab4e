/*
 * Keeps a private PathRemoteSource and declares no methods of its own.
 */
package app.usecases

import remote.source.PathRemoteSource

class StepsUseCase (private val stepsRepository: PathRemoteSource){

}
