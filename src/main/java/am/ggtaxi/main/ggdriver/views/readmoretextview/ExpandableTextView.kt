package am.ggtaxi.main.ggdriver.views.readmoretextview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text cut to a few lines with an ellipsis, which toggle() opens to its full length and closes
 * again. The collapsed line count is android:maxLines from the layout, or 2 without it.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val collapsedMaxLines = if (maxLines in 1 until Int.MAX_VALUE) maxLines else DEFAULT_COLLAPSED_LINES
    private var onExpandClickListener: ((isExpanded: Boolean) -> Unit)? = null
    private var isExpanded = false

    init {
        maxLines = collapsedMaxLines
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * The listener is told the new state after every toggle.
     */
    fun toggle() {
        isExpanded = !isExpanded
        maxLines = if (isExpanded) Int.MAX_VALUE else collapsedMaxLines
        onExpandClickListener?.invoke(isExpanded)
    }

    fun setOnExpandClickListener(listener: (isExpanded: Boolean) -> Unit) {
        onExpandClickListener = listener
    }

    companion object {
        private const val DEFAULT_COLLAPSED_LINES = 2
    }
}
