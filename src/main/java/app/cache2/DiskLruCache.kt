/*
 * Keeps an in-memory index of entries, rebuilt from the directory on the first get, edit or size,
 * and guarded by the instance's lock. Editors write temporary files that completeEdit either
 * renames into place or deletes, updating the total size. Readers use Snapshots, and an entry
 * evicted while a Snapshot or Editor is open is only marked until the last one closes.
 */
package app.cache2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path
import java.io.Closeable

/**
 * A size-bounded cache of entries on disk, each [valueCount] files named "key.i" in [directory].
 * Files are written as "key.i.tmp" and renamed on commit; the least recently used entries are
 * deleted on [cleanupDispatcher] once the total size passes [maxSize]. A header file keeps
 * [appVersion] and [valueCount]; a cache written with other values is cleared on first use.
 */
class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    /**
     * The map is access-ordered: get and getOrPut move a key to the end, so trimToSize evicts
     * starting from the least recently read or edited entry. After a restart, the order comes from
     * the directory listing.
     */
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + cleanupDispatcher)
    private val headerFile = directory / HEADER_FILE
    private var initialized = false
    private var size = 0L

    @Synchronized
    private fun initialize() {
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        val header = "$appVersion\n$valueCount\n"
        // With no header or a different one, every file in the directory is deleted and a new
        // header is written, so the index starts empty.
        if (!fileSystem.exists(headerFile) || fileSystem.read(headerFile) { readUtf8() } != header) {
            fileSystem.list(directory).forEach { fileSystem.deleteRecursively(it) }
            fileSystem.write(headerFile) { writeUtf8(header) }
            return
        }
        // Rebuild the entries from the committed files; unfinished writes are dropped.
        fileSystem.list(directory).forEach { path ->
            val name = path.name
            if (name.endsWith(".tmp")) fileSystem.delete(path)
        }
        // Keys are file names with the last dot part cut off, so key.0 and key.1 both give key;
        // the header name has no dot and is filtered out. Only keys whose clean files all exist
        // are indexed.
        fileSystem.list(directory).map { it.name.substringBeforeLast('.') }
            .filter { it != HEADER_FILE }.toSet().forEach { key ->
                val entry = Entry(key)
                if ((0 until valueCount).all { fileSystem.exists(entry.cleanFile(it)) }) {
                    entry.readable = true
                    entry.length = entry.cleanFiles().sumOf { fileSystem.metadata(it).size ?: 0L }
                    size += entry.length
                    entries[key] = entry
                }
            }
    }

    @Synchronized
    fun get(key: String): Snapshot? {
        initialize()
        val entry = entries[key] ?: return null
        if (!entry.readable || entry.zombie) return null
        // While a Snapshot is open, this count stays above zero, which delays deleting the entry's
        // files.
        entry.openSnapshots++
        return Snapshot(entry)
    }

    @Synchronized
    fun edit(key: String): Editor? {
        initialize()
        // A new key gets a placeholder that get ignores until a commit makes it readable;
        // completeEdit drops the placeholder if no commit does.
        val entry = entries.getOrPut(key) { Entry(key) }
        if (entry.editor != null || entry.zombie) return null
        return Editor(entry).also { entry.editor = it }
    }

    @Synchronized
    fun size(): Long {
        initialize()
        return size
    }

    @Synchronized
    private fun completeEdit(editor: Editor, success: Boolean) {
        val entry = editor.entry
        check(entry.editor == editor)
        if (success && !entry.zombie) {
            // Every index must be covered by a new or an existing file: with valueCount 2,
            // rewriting index 0 of a readable entry keeps its old file 1, while a new entry with
            // only index 0 written is discarded.
            if ((0 until valueCount).all { fileSystem.exists(entry.dirtyFile(it)) || fileSystem.exists(entry.cleanFile(it)) }) {
                for (i in 0 until valueCount) {
                    val dirty = entry.dirtyFile(i)
                    if (fileSystem.exists(dirty)) fileSystem.atomicMove(dirty, entry.cleanFile(i))
                }
                // The old length is swapped for the new one: an entry going from 100 to 150 bytes
                // raises size by 50.
                size -= entry.length
                entry.length = entry.cleanFiles().sumOf { fileSystem.metadata(it).size ?: 0L }
                size += entry.length
                entry.readable = true
            } else {
                entry.dirtyFiles().forEach { fileSystem.delete(it) }
            }
        } else {
            entry.dirtyFiles().forEach { fileSystem.delete(it) }
        }
        entry.editor = null
        if (entry.zombie) {
            removeEntry(entry)
        } else if (!entry.readable) {
            entries.remove(entry.key)
        }
        // The trim runs later on the cleanup dispatcher, so completeEdit does not wait for the
        // deletions.
        if (size > maxSize) cleanupScope.launch { trimToSize() }
    }

    @Synchronized
    private fun trimToSize() {
        while (size > maxSize) {
            // Zombies are skipped, because removing them again would not lower size; with only
            // zombies left, the loop ends with size still above maxSize.
            val entry = entries.values.firstOrNull { !it.zombie } ?: return
            removeEntry(entry)
        }
    }

    private fun removeEntry(entry: Entry) {
        // An entry still being read or written is deleted once its last reader or writer is done.
        if (entry.openSnapshots > 0 || entry.editor != null) {
            entry.zombie = true
            return
        }
        entry.cleanFiles().forEach { fileSystem.delete(it) }
        size -= entry.length
        entry.length = 0
        entries.remove(entry.key)
    }

    internal inner class Entry(val key: String) {
        var readable = false
        var zombie = false
        var length = 0L
        var openSnapshots = 0
        var editor: Editor? = null

        fun cleanFile(index: Int): Path = directory / "$key.$index"
        fun dirtyFile(index: Int): Path = directory / "$key.$index.tmp"
        fun cleanFiles() = (0 until valueCount).map(::cleanFile)
        fun dirtyFiles() = (0 until valueCount).map(::dirtyFile)
    }

    inner class Snapshot internal constructor(private val entry: Entry) : Closeable {
        private var closed = false

        fun file(index: Int): Path {
            check(!closed) { "snapshot is closed" }
            return entry.cleanFile(index)
        }

        override fun close() {
            if (closed) return
            closed = true
            synchronized(this@DiskLruCache) {
                entry.openSnapshots--
                if (entry.openSnapshots == 0 && entry.zombie) removeEntry(entry)
            }
        }

        /** Closes this snapshot and opens an editor of the same entry. */
        fun edit(): Editor? = synchronized(this@DiskLruCache) {
            // The lock is reentrant and held across both steps, so no other edit of the key can
            // start between close and edit.
            close()
            edit(entry.key)
        }
    }

    inner class Editor internal constructor(internal val entry: Entry) {
        private var closed = false

        fun file(index: Int): Path {
            check(!closed) { "editor is closed" }
            return entry.dirtyFile(index).also { fileSystem.createDirectories(directory) }
        }

        fun commit() = complete(true)

        /** Commits and returns a snapshot of the entry just written. */
        fun commitAndGet(): Snapshot? = synchronized(this@DiskLruCache) {
            // Holding the lock across both calls keeps a trim from evicting the entry in between;
            // the result is null when no readable entry is left, as with a discarded new key.
            commit()
            get(entry.key)
        }

        fun abort() = complete(false)

        private fun complete(success: Boolean) {
            synchronized(this@DiskLruCache) {
                // A second commit or abort on the same editor throws IllegalStateException.
                check(!closed) { "editor is closed" }
                closed = true
                completeEdit(this, success)
            }
        }
    }

    private companion object {
        const val HEADER_FILE = "journal"
    }
}
