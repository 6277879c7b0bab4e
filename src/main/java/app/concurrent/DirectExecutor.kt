/*
 * Runs each submitted command at once on the calling thread, with no queue.
 */
package app.concurrent

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
