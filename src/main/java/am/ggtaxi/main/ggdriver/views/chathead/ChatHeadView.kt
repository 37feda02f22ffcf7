/*
 * Builds a floating chat head for a WindowManager overlay that can be dragged or tapped.
 * handleStart inflates and styles the view and installs a touch listener. The listener moves the
 * window params with the finger and treats a short, still press as a click. On any other release
 * it clamps y and calls resetPosition. resetPosition starts a CountDownTimer that slides x to the
 * nearer edge along the damped curve from bounceValue. The drag-start fields are shared state that
 * the press writes and the later events read.
 */
package am.ggtaxi.main.ggdriver.views.chathead

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.enums.ChatHeadType
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Point
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.exp

class ChatHeadView(
    val context: Context,
    val szWindow: Point,
    val windowManager: WindowManager
) {
    /**
     * These hold the finger position and window offset captured on ACTION_DOWN. Each later MOVE or
     * UP adds the finger's travel to these start margins.
     */
    private var xInitCord = 0
    private var xInitMargin = 0
    private var yInitCord = 0
    private var yInitMargin = 0
    private lateinit var chatHeadView: RelativeLayout


    /**
     * Must run before any snapping, because it sets the lateinit view. The caller has to add the
     * returned view with WindowManager.LayoutParams, since the touch handler casts its params to
     * that type.
     */
    fun handleStart(
        headClick: () -> Unit,
        icon: Int = R.drawable.nav_ic_chat,
        iconColor: Int = R.color.swipe_btn_color,
        backgroundColor: Int = R.color.white,
        chatHeadType: ChatHeadType = ChatHeadType.SUPPORT
    ): RelativeLayout {

        val inflate = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        chatHeadView = inflate.inflate(R.layout.chathead, null) as RelativeLayout

        when (chatHeadType) {
            ChatHeadType.SUPPORT -> {
                val imageView: FloatingActionButton =
                    chatHeadView.findViewById(R.id.chatHeadSupport)

                imageView.setImageResource(icon)

                imageView.imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        imageView.context,
                        iconColor
                    )
                )
                imageView.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            imageView.context,
                            backgroundColor
                        )
                    )
                imageView.visibility = View.VISIBLE
            }

            ChatHeadType.CANCEL -> {
                val cardView: TextView =
                    chatHeadView.findViewById(R.id.chatHeadCancel)

                cardView.backgroundTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            cardView.context,
                            backgroundColor
                        )
                    )
                cardView.visibility = View.VISIBLE
            }

            else -> {}
        }
//------------------------------ Drag event for chat head view -----------------------------------------------------------
        chatHeadView.setOnTouchListener(object : View.OnTouchListener {
            // The press time from ACTION_DOWN, compared on release to separate a tap from a long
            // press.
            var time_start: Long = 0
            var time_end: Long = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val layoutParams: ViewGroup.LayoutParams = chatHeadView.layoutParams
                val params = layoutParams as WindowManager.LayoutParams
                val xCord = event.rawX.toInt()
                val yCord = event.rawY.toInt()
                var yCordDestination: Int
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        time_start = System.currentTimeMillis()
                        xInitCord = xCord
                        yInitCord = yCord
                        xInitMargin = params.x
                        yInitMargin = params.y
                    }
                    MotionEvent.ACTION_MOVE ->                             // Calculate the X and Y coordinates of the view.
                    {
                        // For example, margin 100 with the finger pressed at 400 and now at 460
                        // gives y 160, so the view follows the finger without jumping to it.
                        yCordDestination = yInitMargin + yCord - yInitCord
                        params.x = xInitMargin + xCord - xInitCord
                        params.y = yCordDestination
                        //Update the layout with new X & Y coordinate
                        windowManager.updateViewLayout(chatHeadView, params)
                    }
                    MotionEvent.ACTION_UP -> {
                        val xDiff = xCord - xInitCord
                        val yDiff = yCord - yInitCord
                        //If user drag the view.. Do not perform click task
                        if (abs(xDiff) < 5 && abs(yDiff) < 5) {
                            time_end = System.currentTimeMillis()

                            if (time_end - time_start < 300) {
                                headClick()
                            }

                        } else {
                            yCordDestination = yInitMargin + (yCord - yInitCord)
                            val barHeight = getStatusBarHeight()
                            // Keeps the head on screen vertically: the top is at least 0, and the
                            // bottom plus the status bar height is at most szWindow.y. The clamped
                            // y reaches the window through the snap animation's updateViewLayout,
                            // which writes the same params object.
                            if (yCordDestination < 0) {
                                yCordDestination = 0
                            } else if (yCordDestination + (chatHeadView.height + barHeight) > szWindow.y) {
                                yCordDestination = szWindow.y - (chatHeadView.height + barHeight)
                            }
                            params.y = yCordDestination
                            resetPosition(xCord)
                        }
                        return true
                    }
                }
                return true
            }
        })
        return chatHeadView
    }


    /**
     * Snaps to the half that holds the release point; a release at exactly half the width goes
     * left.
     */
    private fun resetPosition(xCordNow: Int) {
        if (xCordNow <= szWindow.x / 2) {
            moveToLeft(xCordNow)
        } else {
            moveToRight(xCordNow)
        }
    }

    /**
     * CountDownTimer passes the remaining time t, from about 400 down to 0, so step runs from
     * about 20 to 100. For example, width 1080 and a release at 300 give scale 780. At step 40
     * bounceValue is about 780 × 0.111 × -0.998 ≈ -86, so x becomes 86, an overshoot that decays
     * toward 0.
     */
    private fun moveToLeft(xCordNow: Int) {
        val xCordDestination = szWindow.x - xCordNow
        object : CountDownTimer(400, 4) {
            //get params of Floating Widget view
            val mParams = chatHeadView.layoutParams as WindowManager.LayoutParams
            override fun onTick(t: Long) {
                val step = (500 - t) / 5
                mParams.x = 0 - bounceValue(
                    step,
                    xCordDestination.toLong()
                ).toInt()
                //Update window manager for Floating Widget
                windowManager.updateViewLayout(chatHeadView, mParams)
            }

            override fun onFinish() {
                mParams.x = 0
                //Update window manager for Floating Widget
                windowManager.updateViewLayout(chatHeadView, mParams)
            }
        }.start()

    }

    /**
     * Uses the same damped swing as moveToLeft, centred on szWindow.x minus the view width, with
     * the release x as the amplitude. onFinish lands exactly on that position.
     */
    private fun moveToRight(xCordNow: Int) {
        object : CountDownTimer(400, 4) {
            val mParams = chatHeadView.layoutParams as WindowManager.LayoutParams
            override fun onTick(t: Long) {
                val step = (500 - t) / 5
                mParams.x = (szWindow.x
                        + bounceValue(
                    step,
                    xCordNow.toLong()
                ).toInt() - chatHeadView.width)

                //Update window manager for Floating Widget
                windowManager.updateViewLayout(chatHeadView, mParams)
            }

            override fun onFinish() {
                mParams.x = szWindow.x - chatHeadView.width
                //Update window manager for Floating Widget
                windowManager.updateViewLayout(chatHeadView, mParams)
            }
        }.start()
    }

    /**
     * A decaying cosine: the exp factor cuts the amplitude to about a third at step 20 and under
     * half a percent at step 100, so the last ticks sit near the target before onFinish snaps to
     * it.
     */
    private fun bounceValue(step: Long, scale: Long): Double {
        val value =
            scale * exp(-0.055 * step) * cos(step * 0.08)
        return value
    }

    /**
     * Estimates the status bar as 25 dp in pixels, rounded up; for example 25 × 2.625 = 65.625
     * gives 66 px.
     */
    private fun getStatusBarHeight(): Int {
        return ceil(
            (25 * context.resources
                .displayMetrics.density).toDouble()
        ).toInt()
    }
}
