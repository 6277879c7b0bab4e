/*
 * Deletes the app's cache directory tree, including the directory itself, and logs the outcome.
 */
package app.enums

import android.content.Context
import logging.Logger2
import java.io.File

class CacheCleaner {
    companion object {
        /**
         * Logs a debug line only when every delete succeeded; any thrown exception, such as the
         * NullPointerException from a null directory listing, is logged as an error instead.
         */
        fun clearCache(context: Context) {
            try {
                val dir: File = context.cacheDir
                if (deleteRecursively(dir)) Logger2.debugLogger.logDebug("Clear Cache")
            } catch (e: Exception) {
                Logger2.debugLogger.logError(e.localizedMessage)
            }
        }

        // Deletes the file or directory tree; stops and returns false at the first failed delete.
        private fun deleteRecursively(dir: File?): Boolean {
            // A null or nonexistent path is neither a directory nor a file, so it falls through to
            // false.
            if (dir != null && dir.isDirectory) {
                val children = dir.list()!!
                for (child in children.indices) {
                    val success = deleteRecursively(File(dir, children[child]))
                    if (!success) {
                        return false
                    }
                }
                return dir.delete()
            } else if (dir != null && dir.isFile) {
                return dir.delete()
            } else {
                return false
            }
        }
    }
}
