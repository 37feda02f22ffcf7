/*
 * Tests the balance screen reached from the home tile: the history list, a one-time card top-up,
 * and a saved-card top-up with amount limits. Results are checked against the driver record that
 * admin "state" returns. openBalance must run first in each test because it sets activity.
 * chooseMethod, enterAmount and confirm work through ShadowAlertDialog's latest dialog, so they
 * have to be used in that order and with one dialog at a time.
 */
package am.ggtaxi.main.ggdriver.ui.balance

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.repository.payment.PaymentRepository
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.payment.PaymentFragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import java.net.URL
import java.time.Duration

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class BalanceFragmentTest : AppTest() {

    /**
     * Set by openBalance; screen and tile read it, so neither works before openBalance has run.
     */
    private lateinit var activity: DriverMainActivity

    private fun <T : Fragment> screen(type: Class<T>) = screen(activity, type)

    private fun tile(title: Int) = tile(activity, title)

    /**
     * The first driver in the backend state, which these tests treat as the signed-in driver.
     */
    private fun driver() = admin("GET", "state").getJSONArray("drivers").getJSONObject(0)

    private fun balance() = driver().getDouble("balance")

    /**
     * The header total as the screen shows it, compared below with the backend balance.
     */
    private fun total(page: View) = page.findViewById<TextView>(R.id.textViewBalanceTotal).text.toString()

    private fun openBalance(): View {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        waitFor { tile(R.string.balance) != null }
        tile(R.string.balance)!!.performClick()
        val page = screen(BalanceFragment::class.java).requireView()
        // The total has no decimals, so a balance of 5000.0 must show as "5000". Equality means
        // the fetched balance is on screen.
        waitFor { total(page) == "%.0f".format(balance()) }
        return page
    }

    /** Taps "load balance" and picks the top-up method named [method]. */
    private fun chooseMethod(page: View, method: String): AlertDialog {
        // Remembered so the wait below ignores a dialog left over from an earlier tap and accepts
        // only a new one.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)) // taps closer together count once
        page.findViewById<View>(R.id.load_balance_btn).performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it != null && it != before && it.isShowing } }
        val chooser = ShadowAlertDialog.getLatestAlertDialog()
        // Chooser items are matched by their visible label, such as "Saved card".
        shadowOf(chooser).clickOnItem(shadowOf(chooser).items.indexOfFirst { it.toString() == method })
        return chooser
    }

    /** Types [amount] into the amount dialog that follows [chooser] and confirms it. */
    private fun enterAmount(chooser: AlertDialog, amount: String): AlertDialog {
        // The amount dialog counts as open once the latest dialog is no longer the chooser and is
        // showing.
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it != chooser && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog().also { confirm(it, amount) }
    }

    /**
     * Leaves the dialog open when the amount is rejected, so the same dialog can be filled in
     * again, as the saved-card test does.
     */
    private fun confirm(dialog: AlertDialog, amount: String) {
        dialog.findViewById<EditText>(R.id.amount_edit_text).setText(amount)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun balanceShowsHistoryAndAOneTimeTopUpPaysOnTheBankPage() {
        val page = openBalance()
        val history = page.findViewById<RecyclerView>(R.id.balance_list_view)
        waitFor { history.childCount > 0 }
        // The last child is the oldest entry. The list is newest first, and the top-up check below
        // reads child 0 for that reason.
        val oldest = history.getChildAt(history.childCount - 1)
        assertEquals("opening balance", oldest.findViewById<TextView>(R.id.source_tv).text.toString())
        assertEquals("5000", oldest.findViewById<TextView>(R.id.cash_tv).text.toString())
        // The balance and row count are taken before the top-up so the final wait can expect
        // exactly +2000 and one more row.
        val (before, rows) = balance() to history.adapter!!.itemCount

        val dialog = enterAmount(chooseMethod(page, "One-time card payment"), "2000")
        assertEquals("AMD", dialog.findViewById<TextView>(R.id.currency_tv).text.toString())
        var tab: Intent? = null
        // Takes started activities until one opened for result carries a URL containing "/pay/",
        // which is the bank page.
        waitFor { tab = shadowOf(activity).nextStartedActivityForResult?.intent; tab?.dataString?.contains("/pay/") == true }
        // Fetches the payment page as the driver's visit to it. The balance rise checked below
        // depends on this call.
        URL(tab!!.dataString).readText()
        // The page returns RESULT_CANCELED, yet the wait still expects the +2000. The screen
        // therefore refreshes whatever result code comes back.
        shadowOf(activity).receiveResult(tab, Activity.RESULT_CANCELED, null)
        waitFor { total(page) == "%.0f".format(before + 2000) && history.adapter!!.itemCount == rows + 1 }
        assertEquals("one-time top-up", history.getChildAt(0).findViewById<TextView>(R.id.source_tv).text.toString())
    }

    @Test
    fun savedCardNeedsACardAndAChargeWithinTheLimits() {
        // A var because the balance view is looked up again after returning from the payment
        // cards.
        var page = openBalance()
        // No saved card: the app sends the driver to the payment cards.
        chooseMethod(page, "Saved card")
        // Called only to wait until PaymentFragment is shown.
        screen(PaymentFragment::class.java)
        assertEquals(app.getString(R.string.you_have_no_payments), ShadowToast.getTextOfLatestToast())

        // A card is saved on the bank's page.
        val prepared = runBlocking { GlobalContext.get().get<PaymentRepository>().preparePayment(1) } as Success
        URL(prepared.data.uri).readText()
        activity.onBackPressedDispatcher.onBackPressed()
        // The balance view is fetched again after back navigation rather than reusing the old
        // reference.
        page = screen(BalanceFragment::class.java).requireView()
        val before = balance()

        // Outside UserConfig's limits (500 to 100000 AMD) the field shakes, the dialog stays and
        // no charge is sent; within them the card is charged.
        val dialog = enterAmount(chooseMethod(page, "Saved card"), "499")
        val field = dialog.findViewById<EditText>(R.id.amount_edit_text)
        assertTrue(dialog.isShowing && field.animation is TranslateAnimation)
        // Clears the shake so the next assertion proves that 100001 starts a new shake of its own.
        field.clearAnimation()
        confirm(dialog, "100001")
        assertTrue(dialog.isShowing && field.animation is TranslateAnimation)
        // A lone decimal point is no amount: the dialog stays.
        confirm(dialog, ".")
        assertTrue(dialog.isShowing)
        // Half a second of looper time lets any request go out. The topUp record still having a
        // null error_msg shows that no charge was tried for the rejected amounts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(dialog.isShowing && driver().getJSONObject("topUp").isNull("error_msg"))
        confirm(dialog, "3000")
        // A valid amount closes the dialog at once, before the charge has an answer.
        assertFalse(dialog.isShowing)
        val status = page.findViewById<View>(R.id.balance_status_layout)
        waitFor { status.visibility == View.VISIBLE }
        // The status is polled while the bank has not answered; once paid, the balance is fetched again.
        val polled = System.currentTimeMillis() + 3_000
        waitFor { System.currentTimeMillis() > polled }
        assertEquals(View.VISIBLE to before, status.visibility to balance())
        // Marks the top-up as SUCCESS on the backend. The next poll then sees it paid, and the
        // screen fetches the balance again (before + 3000).
        admin("POST", "topup", """{"status":"SUCCESS"}""")
        waitFor { total(page) == "%.0f".format(before + 3000) }
        assertEquals(View.GONE, status.visibility)
        // A delta of 0.0 requires the exact sum.
        assertEquals(before + 3000, balance(), 0.0)
    }
}
