/*
 * Uploads a base64-encoded document through the repository on the given dispatcher and returns the
 * resulting Uri in a Result.
 */
package app.device

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.rewards2.SelnoraRepository
import usecase2.SuspendUseCase

class FileUriUseCase(
    private val repository: SelnoraRepository,
    private val dispatcher: CoroutineDispatcher
) : SuspendUseCase<FileUriUseCase.FileUploadRequest, Uri> {

    override suspend fun executeSuspend(request: FileUploadRequest): Result<Uri> = withContext(dispatcher) {
        // runCatching turns a thrown exception, or a failed repository Result rethrown by
        // getOrThrow, into a failed Result.
        runCatching {
            repository.uploadDocument(
                base64 = request.base64,
                fileName = request.fileName,
                extensionType = request.extensionType,
                provider = request.provider
            ).getOrThrow()
        }
    }

    /**
     * File name defaults to shopFile and extension to .pdf; base64 and provider must always be
     * supplied.
     */
    class FileUploadRequest(
        val base64: String,
        val fileName: String = "shopFile",
        val extensionType: String = ".pdf",
        val provider: String
    )
}
