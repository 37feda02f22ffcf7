package am.ggtaxi.main.ggdriver.vianetinfo

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs database work off the caller's thread. Tasks given to diskIO() run one at a time, in the
 * order they were submitted.
 */
class AppExecutors {
    private val diskIO: Executor = Executors.newSingleThreadExecutor()

    fun diskIO(): Executor = diskIO
}
