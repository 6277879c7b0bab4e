/*
 * A cache entry whose content is read through one buffered source, which openSource hands out
 * under a lock and reopens from a backing file path when none is held. Calling close marks the
 * entry closed, quietly closes the held source and deletes the backing file when a path is set.
 * After that, openSource throws.
 */
package app.cache

import okhttp3.internal.closeQuietly
import java.io.File
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class FileSnapshot(
    source: BufferedSource,
    cacheDirectoryFactory: () -> File,
    override val metadata: CacheEntry.Metadata?,
) : CacheEntry() {

    val fileSystem: FileSystem
        get() = FileSystem.SYSTEM

    /**
     * The open source. When it is absent, it is reopened from [filePath].
     */
    private var source: BufferedSource? = source

    /**
     * The backing file, deleted when this snapshot is closed.
     */
    private var filePath: Path? = null

    private var cacheDirectoryFactory: (() -> File)? = cacheDirectoryFactory

    private var closed = false

    private fun checkNotClosed() {
        // check throws IllegalStateException with the message "closed".
        check(!closed) { "closed" }
    }

    @Synchronized
    override fun openSource(): BufferedSource {
        checkNotClosed()
        // While a source is held, every call returns that same object, so callers share one read
        // position.
        source?.let { return it }
        // filePath!! throws when no path was set; the reopened source is kept for later calls.
        return fileSystem.source(filePath!!).buffer().also { source = it }
    }


    @Synchronized
    override fun close() {
        // This is set before resources are released, so later openSource calls fail even if
        // cleanup throws.
        closed = true
        source?.closeQuietly()

        filePath?.let { fileSystem.delete(it) }
    }
}
