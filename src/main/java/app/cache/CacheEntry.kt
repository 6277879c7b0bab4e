package app.cache

import okio.BufferedSource
import java.io.Closeable

/**
 * An entry read back from a cache: its optional metadata and a source over its bytes.
 */
abstract class CacheEntry : Closeable {

    abstract val metadata: Metadata?

    abstract fun openSource(): BufferedSource

    /** What a cache keeps beside an entry's bytes. */
    abstract class Metadata
}
