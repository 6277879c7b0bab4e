package app.cache2

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

// Forwards to the delegate but reports IOExceptions to [onException] instead of throwing.
// After the first failure, further writes are discarded.
internal class FaultHidingSink(
  delegate: Sink,
  private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
  private var failed = false

  override fun write(source: Buffer, byteCount: Long) {
    if (failed) {
      // Skipping still consumes the bytes from source, so callers see a normal write and the
      // buffer never keeps growing.
      source.skip(byteCount)
      return
    }
    try {
      super.write(source, byteCount)
    } catch (e: IOException) {
      // Later writes are dropped, but flush and close still reach the delegate.
      failed = true
      onException(e)
    }
  }

  override fun flush() {
    try {
      super.flush()
    } catch (e: IOException) {
      failed = true
      onException(e)
    }
  }

  override fun close() {
    try {
      super.close()
    } catch (e: IOException) {
      failed = true
      onException(e)
    }
  }
}
