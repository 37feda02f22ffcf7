/*
 * Checks cancellation by the driver. Cancel on the driver map marks the order as canceled by the
 * partner on the backend and returns home. A reason dialog then lists the backend's reasons, and
 * picking one sends it and closes the dialog.
 */
package am.ggtaxi.main.ggdriver.ui.ordercancel

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.ui.drivermap.DriverMapFragment
import am.ggtaxi.main.ggdriver.ui.neworder.OrderAppTest

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OrderCancelledDialogFragmentTest : OrderAppTest() {

    /** The driver cancels the accepted order, goes home and sends the reason picked from the server's list. */
    @Test
    fun driverCancelsAndSendsTheReason() {
        val main = startOnline()
        val orderId = acceptOrder(main)
        shown(main, DriverMapFragment::class.java).requireView().findViewById<View>(R.id.cancelOrderBtn).performClick()
        // Waits until the backend marks the cancel before the reason dialog is checked.
        waitFor { adminOrder(orderId).getBoolean("canceledByPartner") }

        val reasons = shown(main, OrderCancelledDialogFragment::class.java).requireView()
            .findViewById<RecyclerView>(R.id.cancel_reason_list_rec_view)
        // Waits until all four reason rows are laid out.
        waitFor { reasons.childCount == 4 }
        assertEquals(R.id.homeFragment, destination(main))
        // Taps the second row; the backend is expected to record reason id 2 for it.
        reasons.getChildAt(1).performClick()
        waitFor { adminOrder(orderId).optInt("cancelReasonId") == 2 }
        assertTrue(fragments(main, OrderCancelledDialogFragment::class.java).isEmpty())
    }
}
