/*
 * Writes one entry through the disk cache's editor, then reads it back through a second cache
 * instance on the same directory, showing that a committed entry is found on disk and not only in
 * the first instance's memory.
 */
package app.cache2

import kotlinx.coroutines.Dispatchers
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskCacheTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun committedEntryIsReadBackByANewCacheOnTheSameDirectory() {
        val directory = folder.root.toOkioPath()
        val fs = FileSystem.SYSTEM
        // Unconfined runs any work the cache dispatches right away on the calling thread.
        val cache = DiskCache(1024, directory, fs, Dispatchers.Unconfined)

        val editor = cache.edit("https://img.example/a.png")!!
        fs.write(editor.metadata) { writeUtf8("image/png") }
        fs.write(editor.data) { writeUtf8("PNGDATA") }
        // The snapshot that the commit returns is closed at once, so the entry is not held open.
        editor.commitAndGet()!!.close()
        // A key that was never edited gives null.
        assertNull(cache.get("https://img.example/other.png"))

        // A second instance on the same directory has to find the entry from the files alone.
        val reopened = DiskCache(1024, directory, fs, Dispatchers.Unconfined)
        reopened.get("https://img.example/a.png")!!.use { snapshot ->
            assertEquals("image/png", fs.read(snapshot.metadata) { readUtf8() })
            assertEquals("PNGDATA", fs.read(snapshot.data) { readUtf8() })
        }
    }
}
