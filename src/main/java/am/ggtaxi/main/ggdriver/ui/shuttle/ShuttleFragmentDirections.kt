/*
 * Builds the navigation actions that lead from the shuttle screen to the shuttle order screen and
 * to the route dialog, each carrying one optional model. Callers get instances only through the
 * companion functions, because the class and both action types are private. Each action pairs a
 * fixed action id from the navigation graph with an arguments getter that builds a new Bundle on
 * every read. The Bundle key must match the argument name the destination reads.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleRouteListModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.order.ShuttleOrderModel

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class ShuttleFragmentDirections private constructor() {
  private data class ActionShuttleFragmentToShuttleOrderFragment(
    val shuttleOrderModel: ShuttleOrderModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_shuttleFragment_to_shuttleOrderFragment

    override val arguments: Bundle
      /**
       * The compiler cannot prove the model implements Parcelable or Serializable, so the cast
       * warning is silenced and the runtime check below decides.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable. If the model class is neither, the Bundle stays
        // empty. A null model is still stored under the key, as a null value.
        if (Parcelable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
          result.putParcelable("shuttleOrderModel", this.shuttleOrderModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShuttleOrderModel::class.java)) {
          result.putSerializable("shuttleOrderModel", this.shuttleOrderModel as Serializable?)
        }
        return result
      }
  }

  private data class ActionShuttleFragmentToShuttleRouteDialog(
    val routeList: ShuttleRouteListModel? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_shuttleFragment_to_shuttleRouteDialog

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Same rule as the order action: Parcelable first, then Serializable, otherwise no
        // argument is stored.
        if (Parcelable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
          result.putParcelable("routeList", this.routeList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ShuttleRouteListModel::class.java)) {
          result.putSerializable("routeList", this.routeList as Serializable?)
        }
        return result
      }
  }

  companion object {
    public fun actionShuttleFragmentToShuttleOrderFragment(shuttleOrderModel: ShuttleOrderModel? =
        null): NavDirections = ActionShuttleFragmentToShuttleOrderFragment(shuttleOrderModel)

    public fun actionShuttleFragmentToShuttleRouteDialog(routeList: ShuttleRouteListModel? = null):
        NavDirections = ActionShuttleFragmentToShuttleRouteDialog(routeList)
  }
}
