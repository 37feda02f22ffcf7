package am.ggtaxi.main.ggdriver.views

import am.ggtaxi.main.ggdriver.databinding.ProgressButtonBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * A button that shows either its text or a progress bar in its place. Clicks and the enabled
 * state belong to the inner container, so its background selector follows them.
 */
class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * true shows the text and accepts clicks; false shows the progress bar in its place and
     * ignores clicks until the next call with true.
     */
    fun showProgress(show: Boolean) {
        binding.buttonText.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.progressBar.visibility = if (show) View.GONE else View.VISIBLE
        binding.buttonContainer.isClickable = show
    }

    fun enableShuttleBtn(enable: Boolean) {
        binding.buttonContainer.isEnabled = enable
        binding.buttonText.isEnabled = enable
    }

    fun setText(text: String) { binding.buttonText.text = text }

    fun setBackgroundRes(resId: Int) { binding.buttonContainer.setBackgroundResource(resId) }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.buttonContainer.setOnClickListener(listener)
    }
}
