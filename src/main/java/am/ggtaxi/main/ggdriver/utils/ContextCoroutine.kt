/*
 * Hands out the main, IO and default coroutine dispatchers through lazy, open properties, so a
 * subclass can replace any of them.
 */
package am.ggtaxi.main.ggdriver.utils

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

open class ContextCoroutine {

    open val main: CoroutineContext by lazy {
        Dispatchers.Main
    }

    open val io: CoroutineContext by lazy {
        Dispatchers.IO
    }

    open val default: CoroutineContext by lazy {
        Dispatchers.Default
    }

}
