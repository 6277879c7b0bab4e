package app.cache2

import okio.FileSystem
import okio.Path
import java.io.Closeable

/**
 * A cache of entries kept as two files each: metadata and data.
 */
interface Cache {

    val fileSystem: FileSystem

    /** Starts writing [key]; null while another edit of it is open. */
    fun edit(key: String): Editor?

    /** The committed entry for [key], or null when there is none. */
    fun get(key: String): Snapshot?

    interface Editor {
        val metadata: Path
        val data: Path

        /** Publishes what was written and returns the entry to read it. */
        fun commitAndGet(): Snapshot?

        fun abort()
    }

    interface Snapshot : Closeable {
        val metadata: Path
        val data: Path

        /** Closes this snapshot and starts an edit of the same entry. */
        fun edit(): Editor?
    }
}
