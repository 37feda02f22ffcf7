/*
 * Shows phone numbers as tappable rows, each with the number, its label and an icon picked from
 * its type. ListAdapter compares submitted lists with PhoneNumberDiff, then creates and binds
 * rows. Each bind passes the row's model to phoneItemClick on tap, so the caller decides what a
 * tap does.
 */
package am.ggtaxi.main.ggdriver.ui.phonecall.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.PhoneNumberItemBinding
import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel
import am.ggtaxi.main.ggdriver.enums.PhoneNumberType

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PhoneNumberAdapter(
    val phoneItemClick: (PhoneNumberModel) -> Unit
) : ListAdapter<PhoneNumberModel, PhoneNumberAdapter.PhoneItemHolder>(PhoneNumberDiff()){
    inner class PhoneItemHolder(private val binding: PhoneNumberItemBinding)
        : RecyclerView.ViewHolder(binding.root) {
            fun bind(phoneNumber: PhoneNumberModel) {
                // The listener is replaced on every bind, so a recycled row reports the item it
                // shows now, not one it showed earlier.
                binding.root.setOnClickListener {
                    phoneItemClick.invoke(phoneNumber)
                }
                binding.callNumberTv.text = phoneNumber.phoneNumber
                binding.callNumberFromTv.text = phoneNumber.typeName

                when (phoneNumber.numberType) {
                    PhoneNumberType.SENDER -> {
                        binding.phoneNumberIV.setImageResource(R.drawable.ic_sender)
                    }

                    PhoneNumberType.CUSTOMER -> {
                        binding.phoneNumberIV.setImageResource(R.drawable.ic_user)
                    }

                    PhoneNumberType.RECIPIENT -> {
                        binding.phoneNumberIV.setImageResource(R.drawable.ic_recipient)
                    }

                    PhoneNumberType.STOP -> {
                        // Digits are tested in the order 1, 2, 3 and the first match wins: a
                        // typeName of "Stop 12" contains "1" and gets the stop 1 icon, and a name
                        // with none of them also gets stop 1.
                        val imageRes = when {
                            phoneNumber.typeName.contains("1") -> R.drawable.ic_delivery_stop_1
                            phoneNumber.typeName.contains("2") -> R.drawable.ic_delivery_stop_2
                            phoneNumber.typeName.contains("3") -> R.drawable.ic_delivery_stop_3
                            else -> R.drawable.ic_delivery_stop_1
                        }
                        binding.phoneNumberIV.setImageResource(imageRes)
                    }

                    else -> {}
                }
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PhoneItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PhoneNumberItemBinding.inflate(
            inflater, parent, false
        )
        return PhoneItemHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PhoneItemHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.bind(item)
    }
}
