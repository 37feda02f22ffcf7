/*
 * Holds process-wide coroutine scopes for the IO, Main and Default dispatchers, plus helpers that
 * run an action in an endless loop with a delay between runs. Each helper returns its launched
 * Job, and cancelling that Job is the only way the shown code stops a loop.
 */
package am.ggtaxi.main.ggdriver.helper

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val job: CompletableJob = Job()
val scopeIO = CoroutineScope(Dispatchers.IO)
val scopeMain = CoroutineScope(Dispatchers.Main)
val scopeDefault = CoroutineScope(Dispatchers.Default)

// Runs the action, waits, then repeats
private suspend fun repeatJob(
    repeatSec: Long,
    action: () -> Unit
) {
    while (true) {
        action()
        // The value goes straight to delay, so it is in milliseconds, not seconds.
        delay(repeatSec)
    }
}

fun startJob(milliseconds: Long, action: () -> Unit): Job {
    return scopeIO.launch {
        repeatJob(milliseconds, action)
    }
}
fun launchRepeatTimer(
    repeatDelay: Long,
    startDelay: Long = 0L,
    action: () -> Unit
): Job {
    // Each call builds its own scope with a SupervisorJob, so cancelling or failing one timer
    // leaves the other timers running.
    return CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
        delay(startDelay)
        while (true) {
            action()
            delay(repeatDelay)
        }
    }
}
