/*
 * A slide-to-confirm control: a draggable slider image sits over a background strip with centered
 * shimmering text, and dragging the slider's right edge past 90% of the width triggers the state
 * listener. init builds the child views and, when inflated from xml, reads the styled attributes
 * by index, then installs a touch listener that moves the slider and the strip's left edge with
 * the finger. On release the control either animates back (moveButtonBack) or enters loading
 * (loadingButton), which hides the slider, shows a growing progress view and sets isActive so
 * later touches are ignored. The host then calls successButton, which stretches the slider across
 * the view, or collapseButton, which restores the idle slider; both remove the progress view and
 * cancel its animator. mIsRespondingToTouchEvents blocks dragging while collapseButton animates,
 * and buttonColor and shadowColor feed every shadow redraw through setButtonShadow.
 */
package am.ggtaxi.main.ggdriver.views.slidebutton

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.utils.extensions.setColor
import am.ggtaxi.main.ggdriver.views.shimmer.ShimmerTextView
import am.ggtaxi.main.ggdriver.views.slidebutton.listener.OnSlideClickListener
import am.ggtaxi.main.ggdriver.views.slidebutton.listener.OnStateChangeListener
import am.ggtaxi.main.ggdriver.views.slidebutton.util.ShadowUtils
import am.ggtaxi.main.ggdriver.views.slidebutton.util.SlideToActIconUtil
import am.ggtaxi.main.ggdriver.views.slidebutton.util.convertPixelsToSp
import am.ggtaxi.main.ggdriver.views.slidebutton.util.setShadowV2

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Holds the drag and state fields shared by the touch listener and the animation methods; isActive
 * can be read from outside but only changes here, and while it is true the touch listener ignores
 * every event.
 */
class SwipeButton : RelativeLayout {
    private var onStateChangeListener: OnStateChangeListener? = null
    private var onSlideClickListener: OnSlideClickListener? = null
    private var initialX = 0f
    var isActive: Boolean = false
        private set
    private var hasActivationState = false
    /**
     * The strip whose left edge follows the slider; this private field shadows the View background
     * property inside the class.
     */
    private var background: ViewGroup? = null
    private var progressBackground: ImageView? = null

    private var centerText: ShimmerTextView? = null
    private var swipeButtonInner: ImageView? = null
    private var disabledDrawable: Drawable? = null
    private var enabledDrawable: Drawable? = null
    /**
     * Idle slider size read from xml; a missing attribute leaves -2, which is WRAP_CONTENT and
     * makes collapseButton use the slider height instead.
     */
    private var collapsedWidth = 0
    private var collapsedHeight = 0
    private var tickAnimator: ValueAnimator? = null
    /**
     * Vibration length in ms on pre-O devices; 0 or less turns the snap vibration off.
     */
    private var bumpVibration: Long = 0
    private var mAreaHeight = 0
    /**
     * Cleared only while collapseButton's animation set runs; the touch listener ignores drags
     * while it is false.
     */
    private var mIsRespondingToTouchEvents = true
    /**
     * Set once the snap vibration fires, so holding the slider at the end vibrates once per drag;
     * reset on release and whenever the slider moves freely.
     */
    private var vibrationState = false
    private var trailEnabled = false
    private var buttonColor = 0
    private var btnIconColor = 0
    private var shadowColor = 0
    private var buttonLeftPadding = 0f
    private var buttonTopPadding = 0f
    private var buttonRightPadding = 0f
    private var buttonBottomPadding = 0f
    /**
     * Keyframes for startBounceAnimation, used as slider x in pixels: nudges of 50, 20 and 5 each
     * returning to 0, then fourteen more steps at 0. The 21 values are spaced evenly over the
     * animation fraction, so the motion fills the first six of twenty steps and the slider rests
     * at 0 for the rest.
     */
    private var bounceAnimator: ValueAnimator? = ValueAnimator.ofInt(
        0, 50, 0, 20, 0, 5,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    )


    /**
     * With null attrs init skips the attribute branch, so the strip and slider are never added and
     * only the text and touch listener exist.
     */
    constructor(context: Context) : super(context) {
        init(context, null, -1, -1)
    }

    /**
     * Passes -1 for both style arguments, the only combination for which init reads the xml
     * attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // defStyleAttr is forwarded, so unless it is -1 init does not read the attributes at all.
        init(context, attrs, defStyleAttr, -1)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs, defStyleAttr, defStyleRes)
    }

    fun setText(text: String) {
        centerText?.text = text
    }

    /**
     * Routes the drawable to the strip behind the slider, not to this view. While the strip is
     * null (before init) the call is ignored.
     */
    override fun setBackground(drawable: Drawable) {
        background?.background = drawable
    }

    fun setSlidingButtonBackground(drawable: Drawable) {
        background?.background = drawable
    }

    /**
     * Stored for collapseButton, which shows it when its animation ends; applied at once only
     * while the control is idle.
     */
    fun setDisabledDrawable(disabledDrawable: Drawable) {
        this.disabledDrawable = disabledDrawable
        if (!isActive) {
            swipeButtonInner?.setImageDrawable(disabledDrawable)
        }
    }

    /**
     * A null drawable is ignored and the current slider background stays.
     */
    fun setButtonBackground(buttonBackground: Drawable?) {
        if (buttonBackground != null) {
            swipeButtonInner?.background = buttonBackground
        }
    }

    /**
     * Only stored: the color appears on the next setButtonShadow call, which happens on release
     * and in loadingButton, successButton and collapseButton.
     */
    fun setButtonBackgroundColor(@ColorInt color: Int) {
        buttonColor = color
    }

    fun setShadowColor(@ColorInt color: Int) {
        shadowColor = color
    }

    /**
     * Stored for successButton's end listener; applied at once only while the control is active.
     */
    fun setEnabledDrawable(enabledDrawable: Drawable) {
        this.enabledDrawable = enabledDrawable
        if (isActive) {
            swipeButtonInner?.setImageDrawable(enabledDrawable)
        }
    }

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener?) {
        this.onStateChangeListener = onStateChangeListener
    }

    fun onSlideClickListener(onSlideClickListener: OnSlideClickListener?) {
        this.onSlideClickListener = onSlideClickListener
    }

    fun setInnerTextPadding(left: Int, top: Int, right: Int, bottom: Int) {
        centerText?.setPadding(left, top, right, bottom)
    }

    fun setSwipeButtonPadding(left: Int, top: Int, right: Int, bottom: Int) {
        swipeButtonInner?.setPadding(left, top, right, bottom)
    }

    /**
     * Calling this after inflation overrides the value read from xml.
     */
    fun setHasActivationState(hasActivationState: Boolean) {
        this.hasActivationState = hasActivationState
    }


    /**
     * Children are added in draw order: the text first, then the strip with the text brought back
     * in front, then the slider on top. The attribute branch runs only when attrs are present and
     * both style arguments are -1.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) {
        // Default for code-built views; the attribute branch replaces it with an xml value that
        // also defaults to true.
        hasActivationState = true
        //main background
        background = LinearLayout(context)
        // used in progress mode
        progressBackground = ImageView(context)
        centerText = ShimmerTextView(context)
        centerText?.gravity = Gravity.CENTER
        val swipeText =
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // A subject of -1 is RelativeLayout.TRUE, which switches the verb rule on; the same form
        // is used for every rule below.
        swipeText.addRule(CENTER_IN_PARENT, -1)

        centerText?.let {
            addView(it, swipeText)
            val typeFace: Typeface? = ResourcesCompat.getFont(context, R.font.opensans_semibold)
            it.apply {
                maxLines = 2
                setTypeface(typeFace)
                setDirection(0)
                setRepeatMode(ValueAnimator.RESTART)
                setShape(0)
                setHighLightColor(it.setColor(R.color.white))
                toggleAnimation(it)
            }
        }
        swipeButtonInner = ImageView(context)
        if (attrs != null && defStyle == -1 && defStyleRes == -1) {
            val attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.SwipeButton,
                defStyle,
                defStyleRes
            )

            // getDimension's -2f fallback becomes -2 after toInt, matching
            // LayoutParams.WRAP_CONTENT.
            collapsedWidth =
                attributes.getDimension(8, -2f).toInt()
            collapsedHeight =
                attributes.getDimension(7, -2f).toInt()
            trailEnabled = attributes.getBoolean(13, false)
            // The strip spans the full width at the collapsed height.
            val wrapLayout = LayoutParams(LayoutParams.MATCH_PARENT, collapsedHeight)

            background?.let {
                it.layoutParams = wrapLayout
                addView(it)
                // The strip was added after the text, so the text is pulled back in front of it.
                centerText?.bringToFront()
                val backgroundDrawable =
                    attributes.getDrawable(17)
                if (backgroundDrawable != null) {
                    it.background = backgroundDrawable
                } else {
                    it.background = ContextCompat.getDrawable(context, R.drawable.white_btn_shape)
                }
            }

            centerText?.apply {
                text = attributes.getText(16)
                // Base and visible text colors come from the same attribute, black by default.
                baseColor = attributes.getColor(19, Color.BLACK)
                setTextColor(attributes.getColor(19, Color.BLACK))
                duration = 10
                // buttonColor and shadowColor are read here so setButtonShadow below already uses
                // the xml colors; shadowColor needs the qualifier because TextView exposes its own
                // shadowColor inside this apply block.
                buttonColor =
                    attributes.getColor(3, Color.WHITE)
                this@SwipeButton.shadowColor =
                    attributes.getColor(24, Color.WHITE)
                // The dimension arrives in pixels while setTextSize(Float) expects sp, hence the
                // conversion; an absent or zero size falls back to 12 sp.
                val textSize =
                    convertPixelsToSp(
                        attributes.getDimension(
                            22,
                            0F
                        ), context
                    )
                if (textSize != 0f) {
                    setTextSize(textSize)
                } else {
                    setTextSize(12F)
                }
            }

            disabledDrawable = attributes.getDrawable(5)
            btnIconColor =
                attributes.getColor(4, Color.WHITE)
            enabledDrawable = attributes.getDrawable(6)
            val paddingLeft =
                attributes.getDimension(20, 0F)
            val paddingTop =
                attributes.getDimension(23, 0F)
            val paddingRight =
                attributes.getDimension(21, 0F)
            val paddingBottom =
                attributes.getDimension(18, 0F)
            val defaultSwipeMode = attributes.getInt(15, 1)
            // Mode 0 starts active with a full-width slider and the enabled drawable, so the touch
            // listener ignores drags from the start.
            if (defaultSwipeMode == 0) {
                val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                layoutParams.addRule(ALIGN_PARENT_LEFT, -1)
                layoutParams.addRule(CENTER_IN_PARENT, -1)
                swipeButtonInner?.setImageDrawable(enabledDrawable)
                addView(swipeButtonInner, layoutParams)
                isActive = true
            } else {
                val layoutParams = LayoutParams(collapsedWidth, collapsedHeight)
                layoutParams.addRule(ALIGN_PARENT_LEFT, -1)
                layoutParams.addRule(CENTER_VERTICAL, -1)
                disabledDrawable?.setTint(btnIconColor)
                swipeButtonInner?.setImageDrawable(disabledDrawable)
                addView(swipeButtonInner, layoutParams)
                isActive = false
            }
            bumpVibration = attributes.getInt(0, 0).toLong()
            centerText?.apply {
                setPadding(
                    paddingLeft.toInt(),
                    paddingTop.toInt(),
                    paddingRight.toInt(),
                    paddingBottom.toInt()
                )
                build()
            }

            swipeButtonInner?.let {
                val backgroundButton =
                    attributes.getDrawable(1)
                if (backgroundButton != null) {
                    it.background = backgroundButton
                } else {
                    it.background =
                        ContextCompat.getDrawable(context, R.drawable.white_btn_shape)
                }
            }

            setButtonShadow(ShadowUtils.ShadowGravity.RIGHT)
            // Kept in fields because loadingButton reuses them for the progress view, halving the
            // vertical ones.
            buttonLeftPadding = attributes.getDimension(
                9,
                0f
            )
            buttonTopPadding = attributes.getDimension(
                11,
                0f
            )
            buttonRightPadding = attributes.getDimension(
                10,
                0f
            )
            buttonBottomPadding = attributes.getDimension(
                2,
                0f
            )
            swipeButtonInner?.setPadding(
                buttonLeftPadding.toInt(),
                buttonTopPadding.toInt(),
                buttonRightPadding.toInt(),
                buttonBottomPadding.toInt()
            )
            hasActivationState =
                attributes.getBoolean(14, true)
            // The TypedArray must not be read after recycle, so every attribute is fetched above
            // this line.
            attributes.recycle()
        }
        // Installed whether or not attributes were read.
        setOnTouchListener(buttonTouchListener)
    }

    /**
     * Repaints the slider shadow with the current buttonColor and shadowColor; RIGHT is used for
     * the idle slider and NONE for the loading and success states.
     */
    private fun setButtonShadow(
        gravity: ShadowUtils.ShadowGravity
    ) {
        swipeButtonInner?.let {
            it.setShadowV2(
                buttonColor,
                shadowColor,
                5,
                5,
                6,
                0,
                R.dimen.elevation,
                ShadowUtils.RoundedEdge.ALL,
                gravity
            )
        }
    }

    /**
     * Stops the shimmer if it is running, otherwise stops and restarts it; init calls it once on
     * the new text view.
     */
    private fun toggleAnimation(shimmerTextView: ShimmerTextView) {
        if (shimmerTextView.isShimmerRunning) {
            shimmerTextView.stopShimmer()
        } else {
            shimmerTextView.stopShimmer()
            shimmerTextView.startShimmer()
        }
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Drives the whole drag; its return value decides whether each event is consumed, and the lint
     * suppression covers the performClick call made on DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    private val buttonTouchListener = OnTouchListener { _: View?, event: MotionEvent? ->
        if (isActive) {
            return@OnTouchListener false
        }
        event?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                performClick()
            }
        }
        // Any touch on an idle control ends a running bounce; end() jumps to the last keyframe, 0,
        // so the drag starts from the left edge.
        stopBounceAnimation()
        if (event != null && isEnabled && mIsRespondingToTouchEvents) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A DOWN outside the slider is reported to onSlideClickListener; consuming the
                    // DOWN follows TouchUtils.isTouchOutsideInitialPosition for the slider.
                    if (!checkInsideButton(event.x, event.y)) {
                        Log.i("TAG_event", "event: ${event.x}")
                        onSlideClickListener?.onOutsideClick()
                    }
                    return@OnTouchListener !TouchUtils.isTouchOutsideInitialPosition(
                        event,
                        swipeButtonInner
                    )
                }

                MotionEvent.ACTION_UP -> {
                    vibrationState = false
                    setButtonShadow(ShadowUtils.ShadowGravity.RIGHT)
                    parent.requestDisallowInterceptTouchEvent(false)
                    // Activation needs the slider's right edge past 90% of the width: with width
                    // 1000 and slider 200, x 720 gives 920 > 900 and starts loading, while x 680
                    // gives 880 and the slider slides back.
                    if (!isActive && swipeButtonInner!!.x + swipeButtonInner!!.width > width * 0.9) {
                        // With hasActivationState false a release past the threshold starts
                        // nothing, and the slider stays where it was dropped because the move-back
                        // branch only runs below the threshold.
                        if (hasActivationState) {
                            loadingButton()
                            onStateChangeListener?.onStateChange()
                        }
                    } else if (!isActive) {
                        moveButtonBack()
                    }
                    return@OnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {

                    if (initialX == 0f) {
                        initialX = swipeButtonInner!!.x
                    }
                    // The slider centers under the finger only while it fits: with width 1000 and
                    // slider 200 the finger must be between 100 and 900, giving x = finger - 100.
                    if (event.x > swipeButtonInner!!.width / 2f && event.x + swipeButtonInner!!.width / 2f < width) {
                        vibrationState = false
                        swipeButtonInner!!.x = event.x - swipeButtonInner!!.width / 2f
                        // The text fades as the slider advances: a right edge at 500 of 1000 gives
                        // 1 - 0.85 = 0.15, and alpha reaches 0 once the edge passes about 588.
                        centerText?.alpha =
                            1 - (swipeButtonInner!!.x + swipeButtonInner!!.width) * 1.7f / width
                        // The strip's left edge trails 20 px to the right of the slider's left
                        // edge.
                        background?.left = swipeButtonInner!!.x.toInt() + 20
                    }
                    // Snap the button to the end once the finger passes the right edge
                    if (event.x + swipeButtonInner!!.width / 2f > width &&
                        swipeButtonInner!!.x + swipeButtonInner!!.width / 2f < width
                    ) {
                        // Vibrates only on the first snap of a drag, since handleVibration sets
                        // vibrationState.
                        if (bumpVibration > 0 && !vibrationState) {
                            handleVibration()
                        }
                        // Pins the slider to the right edge and moves the strip's left edge to the
                        // full width.
                        swipeButtonInner!!.x = width.toFloat() - swipeButtonInner!!.width
                        background?.left = width
                    }
                    // A finger left of half the slider width pins both slider and strip to the
                    // left edge.
                    if (event.x < swipeButtonInner!!.width / 2f) {
                        swipeButtonInner!!.x = 0f
                        background?.left = 0
                    }
                    return@OnTouchListener true
                }

                else -> {}
            }
        }
        false
    }


    /**
     * Returns false whenever y lies outside the height recorded by onSizeChanged; only then are
     * the x bounds compared.
     */
    private fun checkInsideButton(x: Float, y: Float): Boolean {
        return if (y > 0 && y < mAreaHeight) {
            swipeButtonInner!!.x / 2 < x && x < mAreaHeight + swipeButtonInner!!.width / 2
        } else {

            false
        }
    }


    /**
     * Records the height for checkInsideButton; it stays 0 until the first size change, so every
     * DOWN before that counts as outside.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        mAreaHeight = h
    }

    /**
     * Marks the drag as vibrated before any check, so a zero length or a missing permission is not
     * retried until the next release or free move.
     */
    private fun handleVibration() {
        vibrationState = true
        if (bumpVibration <= 0
        ) {

            return
        }

        // Without the VIBRATE permission the method returns silently.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.VIBRATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        val vibrator: Vibrator

        // API 31 and up obtain the vibrator through VibratorManager; older versions use the
        // deprecated service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        // API 26 and up play a fixed 200 ms one-shot at amplitude 255, the maximum; older devices
        // vibrate for bumpVibration ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    200L,
                    255
                )
            )
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(bumpVibration)
        }
    }


    /**
     * Switches to loading: hides slider and strip, adds progressBackground centered at
     * collapsedHeight and grows it from 0 to a quarter of the width alongside the tick animator;
     * width 800 ends at 200 px. progressBackground must be detached beforehand, because adding a
     * view that already has a parent throws; successButton and collapseButton remove it.
     */
    private fun loadingButton() {
        swipeButtonInner?.visibility = GONE
        background?.visibility = GONE
        progressBackground?.visibility = VISIBLE
        val progressParam = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            collapsedHeight
        )
        progressParam.addRule(CENTER_IN_PARENT, -1)
        addView(progressBackground, progressParam)

        progressBackground?.background =
            ContextCompat.getDrawable(context, R.drawable.white_btn_shape)

        progressBackground?.setPadding(
            buttonLeftPadding.toInt(),
            buttonTopPadding.toInt() / 2,
            buttonRightPadding.toInt(),
            buttonBottomPadding.toInt() / 2
        )
        setButtonShadow(ShadowUtils.ShadowGravity.NONE)
        val sizeAnimator = ValueAnimator.ofInt(0, width / 4)

        // Reassigning layoutParams is what makes the new width trigger a layout.
        sizeAnimator.addUpdateListener {
            val params = progressBackground?.layoutParams
            if (params != null) {
                params.width = sizeAnimator.animatedValue as Int
            }
            progressBackground?.layoutParams = params
        }

        val colorAnimator =
            ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator -> }
        val cDrawable = ContextCompat.getDrawable(context, R.drawable.custom_complete_animated)!!
        // The tick is tinted with buttonColor.
        cDrawable.setTint(buttonColor)
        tickAnimator = SlideToActIconUtil.createIconAnimator(
            progressBackground!!,
            cDrawable,
            colorAnimator
        )
        val set = AnimatorSet()
        set.playTogether(
            sizeAnimator,
            tickAnimator
        )
        mIsRespondingToTouchEvents = true
        set.start()
        // Set as soon as the animations start, so the touch listener stops reacting during
        // loading.
        isActive = true
    }

    /**
     * Ends loading with success: restores slider and strip, removes the progress view, stops the
     * shimmer, then stretches the slider to the full width while sliding it to x 0 and widening
     * the strip. The set from animatorSet marks the control active and shows enabledDrawable at
     * the end, so touches remain ignored.
     */
    fun successButton() {
        swipeButtonInner?.visibility = VISIBLE
        background?.visibility = VISIBLE
        removeView(progressBackground)
        tickAnimator?.cancel()
        tickAnimator = null
        if (centerText != null) {
            centerText?.stopShimmer()
        }
        setButtonShadow(ShadowUtils.ShadowGravity.NONE)

        val backgroundWidth = ValueAnimator.ofInt(0, width)
        backgroundWidth.addUpdateListener {
            // Reassigning the params each frame forces the relayout for the new width.
            val params = swipeButtonInner!!.layoutParams
            params.width = backgroundWidth.animatedValue as Int
            swipeButtonInner?.layoutParams = params
        }

        val backgroundWidthX = ValueAnimator.ofFloat(swipeButtonInner!!.x, 0f)
        backgroundWidthX.addUpdateListener {
            val x = backgroundWidthX.animatedValue as Float
            swipeButtonInner?.x = x
            background?.left = swipeButtonInner!!.left
        }

        val innerWidth = ValueAnimator.ofInt(background!!.width, width)
        innerWidth.addUpdateListener {
            val params = background?.layoutParams
            if (params != null) params.width =
                innerWidth.animatedValue as Int
            background?.layoutParams = params
        }
        val completeSet = animatorSet

        completeSet.playTogether(backgroundWidth, backgroundWidthX, innerWidth)
        mIsRespondingToTouchEvents = true
        completeSet.start()
    }

    /**
     * Each read builds a new set with its own end listener, so repeated successButton calls never
     * share listeners.
     */
    private val animatorSet: AnimatorSet
        get() {
            val set = AnimatorSet()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    isActive = true
                    swipeButtonInner?.setImageDrawable(enabledDrawable)
                }
            })
            return set
        }

    /**
     * Slides the slider back to x 0 over 200 ms and fades the text back to full alpha; the touch
     * listener calls it on release below the activation threshold.
     */
    fun moveButtonBack() {
        val buttonTravel = ValueAnimator.ofFloat(swipeButtonInner!!.x, 0f)
        buttonTravel.interpolator = AccelerateDecelerateInterpolator()
        buttonTravel.addUpdateListener {
            swipeButtonInner?.x = buttonTravel.animatedValue as Float
        }
        val backTravel = ValueAnimator.ofFloat(background!!.x, 0f)
        backTravel.interpolator = AccelerateDecelerateInterpolator()
        backTravel.addUpdateListener {
            background?.left = (backTravel.animatedValue as Float).toInt()
        }
        // The fade keeps the default animator duration of 300 ms, since only the two travel
        // animators are set to 200.
        val textAlpha: ObjectAnimator = ObjectAnimator.ofFloat(centerText, ALPHA, 1f)
        buttonTravel.duration = 200
        backTravel.duration = 200
        val backSet = AnimatorSet()
        backSet.playTogether(textAlpha, buttonTravel, backTravel)
        backSet.start()
    }


    /**
     * Returns from loading or success to the idle slider: restores visibility, removes the
     * progress view, cancels the tick, shrinks the slider from its current width to the collapsed
     * width and fades the text in. The slider animator's end clears isActive and shows
     * disabledDrawable, and the set's end re-enables touches and restarts the shimmer, so dragging
     * works only after both.
     */
    fun collapseButton() {
        swipeButtonInner?.visibility = VISIBLE
        background?.visibility = VISIBLE
        removeView(progressBackground)
        tickAnimator?.cancel()
        tickAnimator = null

        setButtonShadow(ShadowUtils.ShadowGravity.RIGHT)
        var newWidth = collapsedWidth
        // Falls back to the button height when no collapsed width was set in the xml
        if (newWidth == LayoutParams.WRAP_CONTENT) {
            newWidth = swipeButtonInner!!.height
        }
        // After success the slider is full width, so with width 1000 and collapsedWidth 150 it
        // shrinks from 1000 to 150.
        val buttonWidth = ValueAnimator.ofInt(swipeButtonInner!!.width, newWidth)
        buttonWidth.addUpdateListener {
            val params = swipeButtonInner?.layoutParams
            params?.width = buttonWidth.animatedValue as Int
            swipeButtonInner?.layoutParams = params
        }
        buttonWidth.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                isActive = false
                swipeButtonInner?.setImageDrawable(disabledDrawable)
            }
        })
        val backInt = ValueAnimator.ofInt(width, width)
        backInt.addUpdateListener {
            val params = background?.layoutParams

            if (params != null) {
                params.width = backInt.animatedValue as Int
            }
            background?.layoutParams = params
        }
        // Fade the text in
        val textAlpha = ObjectAnimator.ofFloat(centerText, ALPHA, 1f)

        val collapseSet = AnimatorSet()
        // Only the end callback does work: it re-enables touches and restarts the shimmer.
        collapseSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                mIsRespondingToTouchEvents = true
                if (centerText != null) {
                    centerText?.startShimmer()
                }
            }
        })
        collapseSet.playTogether(textAlpha, buttonWidth, backInt)
        // Don't allow touch events while the animation is running
        mIsRespondingToTouchEvents = false
        collapseSet.start()
    }

    companion object {
        private const val ENABLED = 0
        private const val DISABLED = 1
    }

    /**
     * Starts after 200 ms.
     */
    fun startBounceAnimation(duration: Long, repeatCount: Int) {
        bounceAnimator?.apply {
            addUpdateListener {
                val offsetX = it.animatedValue as Int
                // Writes x directly, so it overrides any position the slider had.
                swipeButtonInner!!.x = offsetX.toFloat()
                invalidate()
            }
            this.duration = duration
            this.repeatCount = repeatCount
            repeatMode = ValueAnimator.RESTART
            startDelay = 200L
            start()
        }
    }

    /**
     * end() rather than cancel() leaves the slider at the final keyframe, 0.
     */
    private fun stopBounceAnimation() {
        if (bounceAnimator != null && bounceAnimator!!.isRunning) {
            bounceAnimator?.end()
        }
    }

    /**
     * Resolves the color through the setColor extension and gives the same value to the text and
     * the shimmer base color, as init does with the xml color.
     */
    fun setCenterTextColor(color: Int) {
        val textColor = this.setColor(color)
        centerText?.setTextColor(textColor)
        centerText?.baseColor = textColor
    }

    /**
     * Detach stops the animations but keeps the views, drawables and listeners, so a button that
     * is attached again still works.
     */
    override fun onDetachedFromWindow() {
        centerText?.onDetachedFromWindow()

        bounceAnimator?.cancel()
        tickAnimator?.cancel()

        // Nulled so later successButton or collapseButton calls skip the cancel.
        tickAnimator = null

        super.onDetachedFromWindow()
    }

}
