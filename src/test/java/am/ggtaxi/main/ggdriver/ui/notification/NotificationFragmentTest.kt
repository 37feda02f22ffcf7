/*
 * Tests the notification inbox and the push path that leads into it. Pushes are fed straight into
 * GGFirebaseMessagingService, stored notifications are read back through NotificationInteractor,
 * and the inbox is reached either from its home tile or by passing a tapped push intent to
 * onNewIntent. The helpers read the inbox's visible rows and titles and the unread badge on the
 * home tile, always through the activity field. After a recreate that field must point to the new
 * instance.
 */
package am.ggtaxi.main.ggdriver.ui.notification

import am.ggtaxi.main.ggdriver.AppTest
import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.interactor.notification.NotificationInteractor
import am.ggtaxi.main.ggdriver.fcm.GGFirebaseMessagingService
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.notification.dialog.NotifyOptionDialog
import am.ggtaxi.main.ggdriver.ui.notification.viewmodel.NotificationViewModel

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.messaging.RemoteMessage

import io.intercom.android.sdk.push.IntercomPushClient

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

class NotificationFragmentTest : AppTest() {

    /**
     * Set by each test or by openInbox, and replaced after recreate because the old instance is
     * destroyed.
     */
    private lateinit var activity: DriverMainActivity

    /**
     * Resolved from Koin on each access, not held.
     */
    private val notifications get() = GlobalContext.get().get<NotificationInteractor>()

    /**
     * Takes the first emission of the flow, a snapshot of the store at call time.
     */
    private fun stored() = runBlocking { notifications.getAllNotification().first() }

    private fun <T : Fragment> screen(type: Class<T>) = screen(activity, type)

    private fun tile(title: Int) = tile(activity, title, scrolled = true)

    /**
     * Null when the tile is not on screen; otherwise the badge's visibility, compared with VISIBLE
     * or GONE.
     */
    private fun badge() = tile(R.string.notification)?.findViewById<View>(R.id.home_item_web_image)?.visibility

    /**
     * Only the row views the RecyclerView has attached are returned, not every adapter item.
     */
    private fun rows(inbox: NotificationFragment) = inbox.requireView().findViewById<RecyclerView>(R.id.notifyList)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun titles(inbox: NotificationFragment) =
        rows(inbox).map { it.findViewById<TextView>(R.id.notifyTitle).text.toString().removeSuffix(" \u2022") }

    /** Starts the app with unread notifications and opens the inbox from its home tile. */
    private fun openInbox(): NotificationFragment {
        activity = startApp(DriverMainActivity::class.java)
        // The badge must show before the tap, so callers must have stored unread notifications
        // before calling this.
        waitFor { badge() == View.VISIBLE }
        tile(R.string.notification)!!.performClick()
        return screen(NotificationFragment::class.java)
    }

    @Test
    fun pushIsStoredPostedAndItsTapOpensTheInbox() {
        signIn()
        activity = startApp(DriverMainActivity::class.java)
        waitFor { tile(R.string.notification) != null }
        // The service is built by Robolectric and its callbacks are called directly, without any
        // FCM delivery.
        val service = Robolectric.buildService(GGFirebaseMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", IntercomPushClient.pushToken)

        // An Intercom push is shown but not kept; the next push replaces its notification
        service.onMessageReceived(RemoteMessage(mapOf("receiver" to "intercom_sdk", "title" to "Support", "body" to "We replied")))
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Bonus", "body" to "Double fares tonight")))
        // Only the plain push is stored; the Intercom push is absent from the store.
        waitFor { stored().map { it.title } == listOf("Bonus") }
        val manager = app.getSystemService(NotificationManager::class.java)
        // single fails if no notification carries a title, or if more than one does.
        val posted = shadowOf(manager).allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) != null }
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.channelId)
        // The channel must exist, otherwise the notification's channelId points to nothing.
        assertNotNull(manager.getNotificationChannel(posted.channelId))
        // The saved intent is what a tap on the notification would deliver to DriverMainActivity.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(DriverMainActivity::class.java.name, tap.component?.className)
        assertEquals(listOf(true, "Bonus", "Double fares tonight"),
            listOf(tap.getBooleanExtra("simple_push", false), tap.getStringExtra("title"), tap.getStringExtra("body")))
        // onNewIntent is protected, so reflection delivers the tap intent to the running activity.
        ReflectionHelpers.callInstanceMethod<Unit>(activity, "onNewIntent", ClassParameter.from(Intent::class.java, tap))
        val inbox = screen(NotificationFragment::class.java)
        waitFor { titles(inbox) == listOf("Bonus") }
    }

    @Test
    fun inboxListsNewestFirstReadsDeletesAndClears() {
        signIn()
        runBlocking {
            // Three unread notifications with times 1000, 2000 and 3000, so newest-first order
            // must list them as Newest, Newer, Old.
            notifications.insertNotification(1, "Old", "first", 1_000, false)
            notifications.insertNotification(2, "Newer", "second", 2_000, false)
            notifications.insertNotification(3, "Newest", "third", 3_000, false)
        }
        val inbox = openInbox()
        waitFor { titles(inbox) == listOf("Newest", "Newer", "Old") }

        // Row 0 is "Newest" (id 3), so tapping it must mark id 3 as read.
        rows(inbox)[0].performClick()
        waitFor { stored().first { it.id == 3L }.isRead }

        // Row 1 is "Newer" (id 2); its more button opens the option sheet as a child of the inbox.
        rows(inbox)[1].findViewById<View>(R.id.notifyMore).performClick()
        var options: NotifyOptionDialog? = null
        waitFor {
            // Polls until the sheet exists and has a view, because it is added asynchronously.
            options = inbox.childFragmentManager.fragments.filterIsInstance<NotifyOptionDialog>().firstOrNull()
            options?.view != null
        }
        options!!.requireView().findViewById<View>(R.id.removeNotifyBtn).performClick()
        // Removing id 2 leaves ids 3 and 1, in that order, in both the list and the store.
        waitFor { titles(inbox) == listOf("Newest", "Old") && stored().map { it.id } == listOf(3L, 1L) }

        inbox.requireView().findViewById<View>(R.id.clearAllNotify).performClick()
        // The empty text follows the stored list, which reaches the screen after the delete.
        val empty = inbox.requireView().findViewById<View>(R.id.emptyNotifyTv)
        waitFor { stored().isEmpty() && rows(inbox).isEmpty() && empty.visibility == View.VISIBLE }

        // Going back to home must hide the badge, since nothing is left.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { badge() == View.GONE }
    }

    @Test
    fun turnedInboxKeepsOneListAndClosesTheOptionSheet() {
        signIn()
        runBlocking { notifications.insertNotification(1, "Bonus", "first", 1_000, false) }
        var inbox = openInbox()
        waitFor { titles(inbox) == listOf("Bonus") }
        rows(inbox)[0].findViewById<View>(R.id.notifyMore).performClick()
        waitFor { inbox.childFragmentManager.fragments.any { it is NotifyOptionDialog } }

        // The screen turns: the inbox comes back with the same view model, and the sheet,
        // which cannot get its actions back, closes.
        controller.recreate()
        activity = controller.get() as DriverMainActivity
        inbox = screen(NotificationFragment::class.java)
        waitFor { titles(inbox) == listOf("Bonus") && inbox.childFragmentManager.fragments.none { it is NotifyOptionDialog } }
        // The fragment's viewModel is a lazy delegate, so reflection reads its backing field
        // "viewModel$delegate".
        val model = ReflectionHelpers.getField<Lazy<NotificationViewModel>>(inbox, "viewModel\$delegate").value
        // A second collection started after the recreate would add a second child job, so a count
        // of 1 shows that the list is collected only once.
        assertEquals(1, model.viewModelScope.coroutineContext[Job]!!.children.count())
    }
}
