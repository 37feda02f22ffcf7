/*
 * Lists map apps to choose from and marks the one whose package is stored under the "mapChoose"
 * preference. Apps that are not installed show as a greyed download row, and installed ones show
 * the label and icon loaded through the PackageManager. A tap on either kind sends the model and
 * row position to chooseMapListener. ChooseMapDataDiff lets a new list redraw only the rows whose
 * model changed.
 */
package am.ggtaxi.main.ggdriver.ui.settings.adapter

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.MapItemLayoutBinding
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.model.ChooseMapModel
import am.ggtaxi.main.ggdriver.utils.extensions.getDownloadAppName

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ChooseMapAdapter(
    private val packageManager: PackageManager,
    private var chooseMapListener: (ChooseMapModel, position: Int) -> Unit
) : ListAdapter<ChooseMapModel, ChooseMapAdapter.MapViewHolder>(ChooseMapDataDiff()) {
    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MapViewHolder {
        val binding = MapItemLayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MapViewHolder(binding)
    }

    inner class MapViewHolder(private val binding: MapItemLayoutBinding)
        : RecyclerView.ViewHolder(binding.root) {
            /**
             * These values are taken once from the freshly inflated layout, before any bind
             * changes them, so an installed row can restore them when this holder last showed a
             * not-installed row.
             */
            private val context = binding.root.context
            private val defaultTextColors = binding.mapItemTv.textColors
            private val defaultIcon = binding.mapItemIcon.drawable
            private val checkDrawable = binding.mapItemCheckedImage.drawable
            fun bind(chooseMapModel: ChooseMapModel) {
                // The check is hidden first and shown again only for a not-installed row or the
                // stored choice, so a recycled holder keeps no old mark.
                binding.mapItemCheckedImage.visibility = View.INVISIBLE
                if (!chooseMapModel.containPackage) {
                    binding.mapItemCheckedImage.visibility = View.VISIBLE
                    binding.mapItemTv.setTextColor(ContextCompat.getColor(context, R.color.light_gray))
                    binding.mapItemTv.text = getDownloadAppName(chooseMapModel.packageName)
                    binding.mapItemIcon.setImageDrawable(defaultIcon)
                    binding.mapItemCheckedImage.setColorFilter(ContextCompat.getColor(context, R.color.light_gray))
                    binding.mapItemCheckedImage.setImageResource(R.drawable.ic_download)
                    binding.root.setOnClickListener {
                        // layoutPosition is read at tap time, so the listener gets the row's
                        // current position even if items moved after binding.
                        chooseMapListener.invoke(chooseMapModel, layoutPosition)
                    }
                }
                else {
                    // Undo the grey text, download image and tint that a not-installed bind may
                    // have left on this holder.
                    binding.mapItemTv.setTextColor(defaultTextColors)
                    binding.mapItemCheckedImage.setImageDrawable(checkDrawable)
                    binding.mapItemCheckedImage.clearColorFilter()
                    binding.mapItemTv.text = chooseMapModel.resolveInfo?.loadLabel(packageManager)
                    binding.mapItemIcon.setImageDrawable(chooseMapModel.resolveInfo?.loadIcon(packageManager))

                    // The stored choice is read on every bind, so rows follow a changed preference
                    // once they rebind. A row is marked only when its activity's package name
                    // equals that value.
                    val preferencesMapPackageName = SharedPreferenceHelper.loadStringFromPreference(
                        "mapChoose"
                    )
                    if (preferencesMapPackageName == chooseMapModel.resolveInfo?.activityInfo?.packageName) {
                        binding.mapItemCheckedImage.visibility = View.VISIBLE
                    }
                    binding.root.setOnClickListener {
                        chooseMapListener.invoke(chooseMapModel, layoutPosition)
                        binding.mapItemCheckedImage.visibility = View.VISIBLE
                    }
                }
            }
    }

    class ChooseMapDataDiff : DiffUtil.ItemCallback<ChooseMapModel>() {
        override fun areItemsTheSame(
            oldItem: ChooseMapModel,
            newItem: ChooseMapModel
        ): Boolean {
            // Rows are matched by packageName, so two models with the same package count as one
            // item, and their contents are then compared with equals.
            return oldItem.packageName == newItem.packageName
        }

        override fun areContentsTheSame(
            oldItem: ChooseMapModel,
            newItem: ChooseMapModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
