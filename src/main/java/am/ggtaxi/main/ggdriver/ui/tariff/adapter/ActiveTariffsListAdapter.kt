/*
 * Shows a list of tariffs as rows that look active, disabled or locked, and lets the user switch
 * the tariffs that can be changed. The holder reads the shared context set in onCreateViewHolder,
 * so rows only get styled after a holder has been created. A click flips the active flag on the
 * Tariff object itself, sends action type 3 with the tariffId to onItemClicked, and restyles the
 * row right away. The adapter is never notified of the change.
 */
package am.ggtaxi.main.ggdriver.ui.tariff.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.ListItemTariffBinding
import am.ggtaxi.main.ggdriver.domain.model.tariff.Tariff
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ActiveTariffsListAdapter(
    private val typeList: List<Tariff>,
    private val onItemClicked: (type: Int, value: Int) -> Unit
) : RecyclerView.Adapter<ActiveTariffsListAdapter.ActiveTariffHolder>() {

    /**
     * This is the parent's context, saved when a holder is created. setState does no styling at
     * all while it is null.
     */
    private var context: Context? = null

    enum class State {
        ACTIVE, DISABLED, UNCHANGABLE
    }

    inner class ActiveTariffHolder(private val binding: ListItemTariffBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The active or disabled look is applied first. For a locked tariff the lock state is then
         * added on top, so a locked inactive tariff keeps the gray background and also shows the
         * lock and the green indicator.
         */
        fun bind(tariff: Tariff) {
            // Styles the row as active or disabled according to the tariff.
            if (tariff.active) {
                setState(State.ACTIVE)
            } else {
                setState(State.DISABLED)
            }
            with(binding) {
                if (tariff.activeChangeable) {
                    actionLockImage.visibility = View.GONE
                    // The flag is changed on the shared Tariff object, so the new value stays when
                    // this row is bound again. The callback runs after the flip, but it receives
                    // only the id, not the new state.
                    root.setOnClickListener {
                        tariff.active = !tariff.active
                        // 3 is the action type for a tariff change request
                        onItemClicked.invoke(3, tariff.tariffId)
                        setState(if (tariff.active) {
                            State.ACTIVE
                        } else {
                            State.DISABLED
                        })
                    }
                } else {
                    setState(State.UNCHANGABLE)
                }
                descTextView.text = tariff.name
            }
        }

        /**
         * ACTIVE and DISABLED set the background, the text colour and the indicator. UNCHANGABLE
         * only turns off clicking and shows the icons, and it keeps the colours from the call
         * before it.
         */
        private fun setState(state: State) {
            context?.let {
                with(binding) {
                    when (state) {
                        State.ACTIVE -> {
                            root.background = ContextCompat.getDrawable(it, R.drawable.rounded_white_shape)
                            descTextView.setTextColor(ContextCompat.getColor(it, R.color.dark_text_color))
                            greenIndicatorImageView.visibility = View.VISIBLE
                        }
                        State.DISABLED -> {
                            root.background = ContextCompat.getDrawable(it, R.drawable.gray_rounded_rect_shape)
                            descTextView.setTextColor(ContextCompat.getColor(it, R.color.balance_header_color))
                            greenIndicatorImageView.visibility = View.GONE
                        }
                        State.UNCHANGABLE -> {
                            root.isClickable = false
                            actionLockImage.visibility = View.VISIBLE
                            greenIndicatorImageView.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveTariffHolder {
        // Each call overwrites the saved context, and every holder in the list shares that one
        // value.
        context = parent.context
        return ActiveTariffHolder(
            ListItemTariffBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ActiveTariffHolder, position: Int) {
        holder.bind(typeList[position])
    }

    override fun getItemCount() = typeList.size
}
