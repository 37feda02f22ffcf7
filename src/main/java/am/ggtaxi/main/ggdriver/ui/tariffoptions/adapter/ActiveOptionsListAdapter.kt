/*
 * Renders each TariffOption as a row whose background, text colour, indicator and lock image
 * reflect its state. The bind method first styles the row from isActive. For changeable options it
 * then installs a click handler that flips isActive, notifies the fragment through onItemClicked
 * and restyles the row. Non-changeable options get the UNCHANGEABLE treatment instead. All styling
 * in setState depends on the context captured in onCreateViewHolder.
 */
package am.ggtaxi.main.ggdriver.ui.tariffoptions.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.ListItemTariffBinding
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption
import am.ggtaxi.main.ggdriver.enums.State

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class ActiveOptionsListAdapter(private val typeList :List<TariffOption>, private val onItemClicked: (type: Int, tariffOption: TariffOption) -> Unit
): RecyclerView.Adapter<ActiveOptionsListAdapter.ActiveOptionsHolder>(){

    /**
     * This stays null until the first onCreateViewHolder call, and while it is null, setState
     * changes nothing.
     */
    private var context: Context? = null

    inner class ActiveOptionsHolder(private val binding:ListItemTariffBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(tariff: TariffOption?){
            // A null item skips all binding, so the row keeps whatever it showed before.
            tariff?.let {
                // Inactive options are drawn in the disabled look.
                if (it.isActive){
                    setState(State.ACTIVE)
                } else {
                    setState(State.DISABLED)
                }
                binding.apply {
                    if (tariff.isChangeable){
                        actionLockImage.visibility = View.GONE
                        root.setOnClickListener {
                            // This mutates the object stored in typeList, so the toggled value is
                            // kept when the row is rebound later.
                            tariff.isActive = !tariff.isActive
                            // 11 tells the fragment that the option was toggled
                            onItemClicked(11, tariff)
                            // The row is restyled right away from the new value, for example
                            // DISABLED after turning an active option off.
                            setState(if (tariff.isActive) State.ACTIVE else State.DISABLED)
                        }
                    } else {
                        // This is applied after the ACTIVE or DISABLED styling, so the row keeps
                        // that background and text colour. It only adds the lock, shows the
                        // indicator and turns off clicking.
                        setState(State.UNCHANGEABLE)
                    }

                    descTextView.text = tariff.name?.name
                }
            }
        }

        private fun setState(state: State){
            context?.let {context ->
                binding.apply {
                    when(state){
                        State.ACTIVE -> {
                            root.background = ContextCompat.getDrawable(context, R.drawable.rounded_white_shape)
                            descTextView.setTextColor(ContextCompat.getColor(context, R.color.dark_text_color))
                            greenIndicatorImageView.visibility = View.VISIBLE
                        }
                        State.DISABLED -> {
                            root.background = ContextCompat.getDrawable(context, R.drawable.gray_rounded_rect_shape)
                            descTextView.setTextColor(ContextCompat.getColor(context, R.color.balance_header_color))
                            greenIndicatorImageView.visibility = View.GONE
                        }
                        State.UNCHANGEABLE -> {
                            root.isClickable = false
                            actionLockImage.visibility = View.VISIBLE
                            greenIndicatorImageView.visibility = View.VISIBLE
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveOptionsHolder {
        // Each newly created holder overwrites this with its parent's context.
        context = parent.context
        return ActiveOptionsHolder(ListItemTariffBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(holder: ActiveOptionsHolder, position: Int) {
        holder.bind(typeList[position])
    }

    override fun getItemCount(): Int = typeList.size
}
