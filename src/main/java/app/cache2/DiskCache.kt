/*
 * Implements Cache on top of a DiskLruCache whose entries each hold two files, metadata and data.
 * Every caller key is turned into a SHA-256 hex string before lookup or edit. The underlying
 * editors and snapshots are wrapped so callers only see Cache.Editor and Cache.Snapshot, and a
 * null from the underlying cache stays null.
 */
package app.cache2

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : Cache {

    // Each entry holds two files: metadata (index 0) and data (index 1).
    private val cache = DiskLruCache(fileSystem, directory, cleanupDispatcher, maxSize, 1, 2)

    override fun edit(key: String): Cache.Editor? {
        // Hashing the key here and in get means both reach the same entry for the same caller key.
        return cache.edit(key.hash())?.let(::Editor)
    }

    override fun get(key: String): Cache.Snapshot? {
        return cache.get(key.hash())?.let(::Snapshot)
    }

    // Keys are hashed so they can be used as file names.
    private fun String.hash() = encodeUtf8().sha256().hex()

    private class Editor(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override fun commitAndGet(): Snapshot? {
            return editor.commitAndGet()?.let(::Snapshot)
        }

        override fun abort() {
            editor.abort()
        }

        // Index 0 and index 1 follow the two-file layout set when the cache is built.
        override val metadata: Path
            get() = editor.file(0)

        override val data: Path
            get() = editor.file(1)
    }

    private class Snapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val metadata: Path
            get() = snapshot.file(0)

        override val data: Path
            get() = snapshot.file(1)

        /**
         * Wraps the editor the same way DiskCache.edit does, and passes a null through unchanged.
         */
        override fun edit(): Editor? {
            return snapshot.edit()?.let(::Editor)
        }

        override fun close() {
            snapshot.close()
        }
    }

    companion object
}
