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
        // The layout has its own text until the backend answers.
        waitFor { message.text.toString() == "Upgrading the dispatch" }
        assertEquals("Upgrading the dispatch", message.text.toString())
        assertEquals("Please try again in 1 hours", screen.findViewById<TextView>(R.id.timeAfter).text.toString())

        // Whole days count as hours: 25 and a half hours show as 25.
        admin("POST", "maintenance", """{"status":503,"message":"Upgrading the dispatch again","retryAfter":91800}""")
        val later = startApp(MaintenanceActivity::class.java)
        waitFor { later.findViewById<TextView>(R.id.message).text.toString() == "Upgrading the dispatch again" }
        assertEquals("Please try again in 25 hours", later.findViewById<TextView>(R.id.timeAfter).text.toString())
    }
}
