/*
 * Unit tests for SwipeButton on Robolectric with a bare Activity. Each test builds a 400 by 60 px
 * button with a 60 px thumb, feeds it synthetic MotionEvents, and checks the callback count,
 * isActive and the thumb's x. swipeButton lays the view out, touch sends one event, and
 * swipeToTheEnd sends a full drag. The main looper is idled after each gesture so posted work and
 * animations settle before the assertions.
 */
package am.ggtaxi.main.ggdriver.views.slidebutton

import am.ggtaxi.main.ggdriver.R
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The counters complete an order from SwipeButton's state-change callback: a swipe past 90% of
 * the width must fire it once, a shorter one must slide the button back without firing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwipeButtonTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun touch(view: View, action: Int, x: Float, y: Float): Boolean {
        val now = SystemClock.uptimeMillis()
        // Down time and event time are both now, and the event is recycled only after its dispatch
        // result has been read.
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        return view.dispatchTouchEvent(event).also { event.recycle() }
    }

    private fun swipeButton(): SwipeButton {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // A 60 px image puts the thumb's centre at x 30, where every gesture starts.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.button_image_width, "60px")
            .addAttribute(R.attr.button_image_height, "60px")
            .addAttribute(R.attr.inner_text, "Complete")
            .build()
        val button = SwipeButton(activity, attrs)
        val root = FrameLayout(activity)
        // The fixed 400 px width puts 90% of it at 360 px.
        root.addView(button, FrameLayout.LayoutParams(400, 60))
        activity.setContentView(root)
        // Idling lets layout run, so the button is 400 px wide before any touch.
        idle()
        return button
    }

    private fun swipeToTheEnd(button: SwipeButton) {
        // Asserts that the button consumed the down at the thumb's centre.
        assertTrue(touch(button, MotionEvent.ACTION_DOWN, 30f, 30f))
        // Moves go to 40, 90, and on to 390 in 50 px steps, then to 399, past 360, before lifting.
        for (x in 40..390 step 50) touch(button, MotionEvent.ACTION_MOVE, x.toFloat(), 30f)
        touch(button, MotionEvent.ACTION_MOVE, 399f, 30f)
        touch(button, MotionEvent.ACTION_UP, 399f, 30f)
        idle()
    }

    private fun children(button: SwipeButton) = (0 until button.childCount).map { button.getChildAt(it) }

    /**
     * The thumb is taken as the first visible ImageView child.
     */
    private fun innerButton(button: SwipeButton): View =
        children(button).first { it is ImageView && it.visibility == View.VISIBLE }

    @Test
    fun swipePastTheEndCompletes() {
        val button = swipeButton()
        var completed = 0
        button.setOnStateChangeListener { completed++ }
        // Confirms that layout gave the full width, on which the 90% threshold depends.
        assertEquals(400, button.width)
        assertFalse(button.isActive)

        swipeToTheEnd(button)

        assertEquals(1, completed)
        assertTrue(button.isActive)

        // Success widens the strip behind the button to the full width.
        button.successButton()
        // One second of looper time lets the widening animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val strip = children(button).first { it is LinearLayout }
        assertEquals(400, strip.layoutParams.width)
    }

    @Test
    fun shortSwipeMovesBack() {
        val button = swipeButton()
        var completed = 0
        button.setOnStateChangeListener { completed++ }

        touch(button, MotionEvent.ACTION_DOWN, 30f, 30f)
        touch(button, MotionEvent.ACTION_MOVE, 150f, 30f)
        // 120 is 150 minus 30, and 30 is both the down position and half the 60 px image, so this
        // check cannot tell which one the button subtracts.
        assertEquals(120f, innerButton(button).x)
        touch(button, MotionEvent.ACTION_UP, 150f, 30f)
        // 150 is short of 360, so lifting slides the thumb back, and the idle lets that animation
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(0, completed)
        assertFalse(button.isActive)
        assertEquals(0f, innerButton(button).x)
    }

    @Test
    fun reattachedButtonStillSwipes() {
        val button = swipeButton()
        var completed = 0
        button.setOnStateChangeListener { completed++ }
        // Detaching and re-adding the same instance checks that its listener and touch handling
        // survive, with the short swipe showing that it still slides back.
        val root = button.parent as FrameLayout
        root.removeView(button)
        root.addView(button, FrameLayout.LayoutParams(400, 60))
        idle()

        touch(button, MotionEvent.ACTION_DOWN, 30f, 30f)
        touch(button, MotionEvent.ACTION_MOVE, 150f, 30f)
        touch(button, MotionEvent.ACTION_UP, 150f, 30f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, innerButton(button).x)

        swipeToTheEnd(button)
        // Exactly one callback after re-attach, so the drag was handled once.
        assertEquals(1, completed)
    }
}
