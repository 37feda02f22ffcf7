package am.ggtaxi.main.ggdriver.ui.maintenance

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R

import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend answers 503, so the start opens MaintenanceActivity with the backend's message and countdown. */
class MaintenanceActivityTest : AppTest() {

    @Test
    fun unavailableBackendShowsMessageAndCountdown() {
        signIn()
        admin("POST", "maintenance", """{"status":503,"message":"Upgrading the dispatch","retryAfter":5400}""")

        val screen = startApp(MaintenanceActivity::class.java)
        val message = screen.findViewById<TextView>(R.id.message)
        waitFor { message.text.isNotEmpty() }
        assertEquals("Upgrading the dispatch", message.text.toString())
        assertEquals("Please try again in 1 hours", screen.findViewById<TextView>(R.id.timeAfter).text.toString())

        // Whole days count as hours: 25 and a half hours show as 25.
        admin("POST", "maintenance", """{"status":503,"message":"Upgrading the dispatch","retryAfter":91800}""")
        val time = startApp(MaintenanceActivity::class.java).findViewById<TextView>(R.id.timeAfter)
        waitFor { time.text.isNotEmpty() }
        assertEquals("Please try again in 25 hours", time.text.toString())
    }
}
