package am.ggtaxi.main.ggdriver.vianetinfo.util

import java.net.InetAddress

/**
 * Each run sends one echo to dest (InetAddress.isReachable: ICMP where allowed, else a TCP echo)
 * and reports the round trip in ms, or -1 when no answer came within the timeout.
 */
class Ping(private val dest: InetAddress, private val listener: PingListener) : Runnable {

    private var timeoutMs = DEFAULT_TIMEOUT_MS
    private var count = 0

    fun setTimeoutMs(timeoutMs: Int) {
        this.timeoutMs = timeoutMs
    }

    override fun run() {
        count++
        try {
            val start = System.currentTimeMillis()
            val reachable = dest.isReachable(timeoutMs)
            val timeMs = System.currentTimeMillis() - start
            listener.onPing(if (reachable) timeMs else -1L, count)
        } catch (e: Exception) {
            listener.onPingException(e, count)
        }
    }

    interface PingListener {
        fun onPing(timeMs: Long, count: Int)
        fun onPingException(e: Exception, count: Int)
    }

    private companion object {
        const val DEFAULT_TIMEOUT_MS = 1000
    }
}
