/*
 * Tells DiffUtil that two phone rows are the same entry when their phoneNumber matches, and that
 * the row is unchanged only when the two models are equal.
 */
package am.ggtaxi.main.ggdriver.ui.phonecall.adapter

import am.ggtaxi.main.ggdriver.domain.model.local.PhoneNumberModel

import androidx.recyclerview.widget.DiffUtil

/**
 * Numbers are the same item when the number itself matches.
 */
class PhoneNumberDiff : DiffUtil.ItemCallback<PhoneNumberModel>() {
    override fun areItemsTheSame(oldItem: PhoneNumberModel, newItem: PhoneNumberModel): Boolean =
        oldItem.phoneNumber == newItem.phoneNumber

    override fun areContentsTheSame(oldItem: PhoneNumberModel, newItem: PhoneNumberModel): Boolean =
        oldItem == newItem
}
