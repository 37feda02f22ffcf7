/*
 * Defines an open, serializable base model for list rows, so subclasses can extend it.
 * actionBtnResId, title and isVisibleUnderline are var, so they can change after construction.
 */
package am.ggtaxi.main.ggdriver.domain.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import kotlinx.serialization.Serializable

@Serializable
open class BaseListModel(
    val name: String,
    val desc: String?,
    val iconResId: Int,
    @DrawableRes
    var actionBtnResId: Int,
    @ColorRes
    val filterColor: Int,
    val isOnlyActionBtnFilter: Boolean,
    val isVisibleActionBtn: Boolean,
    var title: String? = null,
    var isVisibleUnderline: Boolean = true,
)
