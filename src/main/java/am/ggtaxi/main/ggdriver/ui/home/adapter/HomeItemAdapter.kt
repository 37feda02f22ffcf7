/*
 * Shows home screen entries in a RecyclerView and reports a tap to the constructor callback as
 * that entry's integer key. ListAdapter compares submitted lists with HomeDataDiff.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the row's model to
 * ViewHolder.bind. bind sets the label, icon, side image and click listener. It also switches the
 * row between a single-label layout with a 40dp icon and a two-label layout whose icon shrinks to
 * 24dp.
 */
package am.ggtaxi.main.ggdriver.ui.home.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.animation.AnimationHelper
import am.ggtaxi.main.ggdriver.databinding.HomeItemLayoutBinding
import am.ggtaxi.main.ggdriver.model.HomeItemModel
import am.ggtaxi.main.ggdriver.utils.DisplayUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class HomeItemAdapter(private val itemClicked: ((key: Int) -> Unit)) :
    ListAdapter<HomeItemModel, HomeItemAdapter.ViewHolder>(HomeDataDiff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeItemAdapter.ViewHolder {
        val binding = HomeItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeItemAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    /**
     * Rows are matched across lists by text2 alone, so two entries with equal text2, including
     * both null, count as one item. Contents are then compared with equals to decide whether a
     * rebind is needed.
     */
    class HomeDataDiff : DiffUtil.ItemCallback<HomeItemModel>() {
        override fun areItemsTheSame(oldItem: HomeItemModel, newItem: HomeItemModel): Boolean {
            return oldItem.text2 == newItem.text2
        }

        override fun areContentsTheSame(oldItem: HomeItemModel, newItem: HomeItemModel): Boolean {
            return oldItem == newItem
        }
    }

    inner class ViewHolder(private val binding: HomeItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(homeItemModel: HomeItemModel) {
            with(binding) {

                homeItemTextPr.text = homeItemTextPr.context.getString(homeItemModel.text1)
                homeItemIcon.setImageResource(homeItemModel.icon)
                // The side image is hidden for every key except 4 and 10. The branches below pick
                // its drawable, and for key 10 its visibility depends on showBadge.
                homeItemWebImage.visibility =
                    if (homeItemModel.key == 4 || homeItemModel.key == 10) View.VISIBLE else View.GONE

                if (homeItemModel.key == 10) {
                    homeItemWebImage.setImageResource(R.drawable.circle_indicator_red)
                    homeItemWebImage.visibility =
                        if (homeItemModel.showBadge) View.VISIBLE else View.GONE
                } else if (homeItemModel.key == 4) {
                    homeItemWebImage.setImageResource(R.drawable.ic_share_arrow)
                    homeItemWebImage.visibility = View.VISIBLE
                }
                // The listener is set again on each bind because recycled holders move between
                // entries and must report the current key.
                root.setOnClickListener {
                    itemClicked(homeItemModel.key)
                }

                if (!homeItemModel.text2.isNullOrEmpty()) {
                    homeItemTextSec.text = homeItemModel.text2

                    // A recycled holder that already shows the secondary text skips the shrink
                    // animation, so it runs only when that text was not visible before.
                    if (homeItemTextSec.visibility != View.VISIBLE) {
                        initItem()
                    }
                    AnimationHelper.rotateY(binding.homeItemTextSec)
                } else {
                    homeItemTextSec.visibility = View.GONE
                    homeItemIcon.layoutParams.width = DisplayUtils.convertDpToPixel(40)
                    homeItemIcon.layoutParams.height = DisplayUtils.convertDpToPixel(40)
                }
            }
        }

        /**
         * Shows the secondary text and animates the icon from its current measured width to 24dp,
         * then asks for a new layout pass.
         */
        private fun initItem() {
            with(binding) {
                homeItemTextSec.visibility = View.VISIBLE
                AnimationHelper.changeBoundsAnimation(
                    homeItemIcon,
                    homeItemIcon.width,
                    DisplayUtils.convertDpToPixel(24),
                    200
                )
                homeItemIcon.requestLayout()
            }
        }
    }
}
