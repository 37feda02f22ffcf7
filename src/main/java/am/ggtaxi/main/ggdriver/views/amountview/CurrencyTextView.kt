/*
 * Shows a money amount followed by a currency label in one text view, with the amount drawn at a
 * different size from the label. The constructors read two dimensions once, and
 * setAmountWithCurrency uses their ratio.
 */
package am.ggtaxi.main.ggdriver.views.amountview

import am.ggtaxi.main.ggdriver.R
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

class CurrencyTextView : AppCompatTextView {
    private var amountTextSize = 0.0f
    private var currencyTextSize = 0.0f
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.CurrencyTextView
        )
        // If either attribute is absent, it falls back to this size, so by default both sizes are
        // equal and the ratio is 1.
        val defaultSize = this.textSize

        amountTextSize = ta.getDimension(
            R.styleable.CurrencyTextView_amountTextSize,
            defaultSize
        )

        currencyTextSize = ta.getDimension(
            R.styleable.CurrencyTextView_currencyTextSize,
            defaultSize
        )
        ta.recycle()
    }

    fun setAmountWithCurrency(amount: Double, currency: String) {
        val amountTxt = formatMoney(amount)
        val txt = "$amountTxt $currency"
        val span = SpannableString(txt)
        // The span scales relative to the view's own text size. For example, amountTextSize 24 and
        // currencyTextSize 12 give a ratio of 2, so the digits draw at twice the base size and the
        // currency keeps the base size.
        val ratio = amountTextSize / currencyTextSize

        span.setSpan(
            RelativeSizeSpan(ratio),
            0,
            amountTxt.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        this.text = span
    }

    private fun formatMoney(amount: Double): String {
            // No fraction digits and no grouping, so 1250.6 becomes 1251.
            val df = DecimalFormat("####")
            return df.format(amount)
    }


}
