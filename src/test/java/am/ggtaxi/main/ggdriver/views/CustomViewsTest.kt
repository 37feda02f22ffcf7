package am.ggtaxi.main.ggdriver.views

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.animation.AnimationHelper
import am.ggtaxi.main.ggdriver.databinding.HomeFragmentBinding
import am.ggtaxi.main.ggdriver.databinding.NotificationItemLayoutBinding
import am.ggtaxi.main.ggdriver.databinding.OrderInvoiceLayoutBinding
import am.ggtaxi.main.ggdriver.databinding.ShuttleOrderFragmentLayoutBinding
import am.ggtaxi.main.ggdriver.views.readmoretextview.ExpandableTextView
import am.ggtaxi.main.ggdriver.views.shimmer.ShimmerTextView
import android.app.Activity
import android.app.Application
import android.graphics.Rect
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomViewsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun activityWith(vararg views: View): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val root = FrameLayout(activity)
        views.forEach { root.addView(it, FrameLayout.LayoutParams(300, 100)) }
        activity.setContentView(root)
        idle()
        return activity
    }

    private val activity get() = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    @Test
    fun progressButtonSwapsTextAndProgress() {
        val button = ProgressButton(activity)
        activityWith(button)
        val text = button.findViewById<TextView>(R.id.button_text)!!
        val progress = button.findViewById<ProgressBar>(R.id.progress_bar)!!
        var clicks = 0
        button.setOnClickListener { clicks++ }
        button.setText("Go")
        button.showProgress(false)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.INVISIBLE, text.visibility)
        assertFalse(button.getChildAt(0).isClickable)
        button.showProgress(true)
        assertEquals(View.GONE, progress.visibility)
        assertEquals("Go", text.text.toString())
        button.getChildAt(0).performClick()
        assertEquals(1, clicks)
        button.enableShuttleBtn(false)
        assertFalse(button.getChildAt(0).isEnabled)
        button.setBackgroundRes(R.drawable.shuttle_white_btn_selector)
        assertNotNull(button.getChildAt(0).background)
    }

    @Test
    fun expandableTextToggles() {
        val view = ExpandableTextView(activity)
        val states = mutableListOf<Boolean>()
        view.setOnExpandClickListener { states.add(it) }
        view.text = "a\nb\nc\nd"
        assertEquals(2, view.maxLines)
        view.toggle()
        assertEquals(Int.MAX_VALUE, view.maxLines)
        view.toggle()
        assertEquals(2, view.maxLines)
        assertEquals(listOf(true, false), states)
    }

    @Test
    fun shimmerPaintsAMovingGradient() {
        val view = ShimmerTextView(activity)
        view.text = "Slide"
        activityWith(view)
        assertNull(view.paint.shader)
        view.startShimmer()
        assertTrue(view.isShimmerRunning)
        val shader = view.paint.shader
        assertNotNull(shader)
        view.build()
        assertNotNull(view.paint.shader)
        view.stopShimmer()
        assertFalse(view.isShimmerRunning)
        assertNull(view.paint.shader)
    }

    @Test
    fun indicatorsAnimateWhileShown() {
        val dots = DotProgressBar(activity)
        val spinner = AVLoadingIndicatorView(activity)
        spinner.visibility = View.GONE
        activityWith(dots, spinner)
        spinner.show()
        assertEquals(View.VISIBLE, spinner.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        dots.visibility = View.GONE
    }

    @Test
    fun spaceDecorationAndAnimations() {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(list.context)
        val rect = Rect()
        SpaceDecoration(8).getItemOffsets(rect, View(list.context), list, RecyclerView.State())
        assertEquals(Rect(4, 4, 4, 4), rect)

        val icon = View(list.context)
        activityWith(icon)
        AnimationHelper.changeBoundsAnimation(icon, 100, 40, 200)
        AnimationHelper.rotateY(icon)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(40, icon.layoutParams.width)
        assertEquals(40, icon.layoutParams.height)
        assertEquals(360f, icon.rotationY)
    }

    @Test
    fun layoutsInflateTheirCustomViews() {
        val inflater = LayoutInflater.from(activity)
        val notification = NotificationItemLayoutBinding.inflate(inflater)
        notification.notifyMessage.text = "message"
        notification.notifyMessage.toggle()
        HomeFragmentBinding.inflate(inflater).dotProgressBarView.visibility = View.VISIBLE
        OrderInvoiceLayoutBinding.inflate(inflater).paymentProgressBar.show()
        val shuttle = ShuttleOrderFragmentLayoutBinding.inflate(inflater)
        shuttle.shuttleOrderActionButton.setText("Waiting")
        shuttle.shuttleOrderActionButton.showProgress(false)
        shuttle.shuttleOrderActionButton.enableShuttleBtn(true)
    }
}
