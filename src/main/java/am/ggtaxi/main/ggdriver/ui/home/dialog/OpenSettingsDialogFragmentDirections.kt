/*
 * Supplies the navigation directions for this dialog's move to the settings screen, an action with
 * no arguments identified by its resource id.
 */
package am.ggtaxi.main.ggdriver.ui.home.dialog

import am.ggtaxi.main.ggdriver.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OpenSettingsDialogFragmentDirections private constructor() {
  companion object {
    fun actionDataShareDialogToSettingsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_dataShareDialog_to_settingsFragment)
  }
}
