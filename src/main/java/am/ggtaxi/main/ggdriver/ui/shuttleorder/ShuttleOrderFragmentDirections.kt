/*
 * Offers a single argument-free navigation action from the shuttle order screen to the home
 * screen. The private constructor leaves the companion factory as the only way in.
 */
package am.ggtaxi.main.ggdriver.ui.shuttleorder

import am.ggtaxi.main.ggdriver.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ShuttleOrderFragmentDirections private constructor() {
  public companion object {
    public fun actionShuttleOrderFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shuttleOrderFragment_to_homeFragment)
  }
}
