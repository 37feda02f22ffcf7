/*
 * Binds a list of PaymentListModel rows into a RecyclerView and forwards row taps and action-icon
 * taps to PaymentAdapterListener. Each row gets a name, a description, an icon, an optional title
 * header, a shared-profile badge, a tint and an underline. When selectableItem is true, the
 * adapter also tracks one selected row in paymentViewHolder. The row bound at position 0 starts as
 * selected, and each tap hides the previous row's action icon and shows the tapped row's before
 * the listener runs. The Context is captured when holders are created and reused while binding.
 */
package am.ggtaxi.main.ggdriver.ui.payment.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.local.PaymentListModel
import am.ggtaxi.main.ggdriver.listener.PaymentAdapterListener
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

class PaymentAdapter(
    private val paymentModelList: List<PaymentListModel>,
    private val paymentAdapterListener: PaymentAdapterListener,
    private val selectableItem: Boolean
) : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
    /**
     * Set in onCreateViewHolder, so it is non-null when onBindViewHolder runs, because
     * RecyclerView creates a holder before binding it; the !! uses below depend on that.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.payment_item_row, parent, false)
        context = parent.context
        return PaymentViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val item: PaymentListModel = paymentModelList[position]
        with(holder) {
            cardName.text = item.name
            cardNumber.text = item.desc
            cardIconIV.setImageResource(item.iconResId)

            // The holder shown at position 0 becomes the initial selection, so the first
            // selectable tap on another row hides its action icon; rebinding position 0 later
            // resets the selection to that holder.
            if (holder.layoutPosition == 0) {
                paymentViewHolder = holder
            }
            // A zero resource id means the row has no action button; otherwise isVisibleActionBtn
            // sets its visibility, which onItemClick can later override.
            if(item.actionBtnResId != 0){
                actionBtnIcon.isVisible = item.isVisibleActionBtn
                actionBtnIcon.setImageResource(item.actionBtnResId)
            }else{
                actionBtnIcon.isVisible = false
            }
            // A nonzero filterColor tints the action icon, and it also tints the card icon unless
            // isOnlyActionBtnFilter is set.
            if (item.filterColor != 0){
                if(!item.isOnlyActionBtnFilter){
                    cardIconIV.setColorFilter(ContextCompat.getColor(context!!, item.filterColor!!))
                }
                actionBtnIcon.setColorFilter(ContextCompat.getColor(context!!, item.filterColor!!))

            }
            // INVISIBLE keeps the divider's space so row heights stay equal; with 3 items,
            // position 2 never shows it, and positions 0 and 1 show it only when
            // isVisibleUnderline is true.
            if (holder.layoutPosition != paymentModelList.size - 1 && item.isVisibleUnderline) {
                underLineView.visibility = View.VISIBLE
            } else {
                underLineView.visibility = View.INVISIBLE
            }
            // When the title is null or empty, both the title and its container use GONE, so the
            // row collapses to no header.
            if(!item.title.isNullOrEmpty()){
                title.visibility = View.VISIBLE
                titleLayout.visibility = View.VISIBLE
                title.text = item.title
            }else{
                title.visibility = View.GONE
                titleLayout.visibility = View.GONE
            }

            cardNumber.isVisible = !item.desc.isNullOrEmpty()

            if (item.isSharedProfile){
                sharedProfileIcon.visibility = View.VISIBLE
                sharedProfileIcon.setColorFilter(ContextCompat.getColor(context!!, R.color.filter_color))
            }else{
                sharedProfileIcon.visibility = View.GONE
            }
           // layoutPosition is read at tap time instead of capturing position, so the listener
           // gets the row's current index and matching model even after items shift; with
           // selectableItem, the selection moves before the listener is called.
           itemLayout.setOnClickListener {
               if (selectableItem){
                   onItemClick(this)
               }
               paymentAdapterListener.itemClickListener(
                   paymentModelList[layoutPosition],
                   layoutPosition
               )
            }


                actionBtnIcon.setOnClickListener {
                    if (selectableItem){
                        onItemClick(this)
                    }
                    paymentAdapterListener.actionButtonClickListener(
                        paymentModelList[layoutPosition],
                        layoutPosition
                    )
                }


        }

    }


    override fun getItemCount() = paymentModelList.size

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout)
        val cardName: TextView = itemView.findViewById(R.id.name_text_view)
        val cardNumber: TextView = itemView.findViewById(R.id.desc_text_view)
        val title: TextView = itemView.findViewById(R.id.title_tv)
        val cardIconIV: ImageView = itemView.findViewById(R.id.icon_image_view)
        val sharedProfileIcon:ImageView = itemView.findViewById(R.id.shared_profile_icon)
        val actionBtnIcon:ImageView = itemView.findViewById(R.id.action_image_view)
        val underLineView: View = itemView.findViewById(R.id.under_line_view)
        val titleLayout: LinearLayout = itemView.findViewById(R.id.title_layout)
    }

    /**
     * Holder whose action icon currently marks the selection; it is null until position 0 is bound
     * or a selectable tap happens.
     */
    private var paymentViewHolder: PaymentViewHolder? = null

    /**
     * Moves the selection by hiding the stored holder's action icon, showing the tapped holder's,
     * then storing the tapped one; tapping the already selected holder leaves its icon visible.
     */
    private fun onItemClick(holder: PaymentViewHolder) {
        paymentViewHolder?.actionBtnIcon?.visibility = View.GONE
        holder.actionBtnIcon.visibility = View.VISIBLE
        this.paymentViewHolder = holder
    }
}
