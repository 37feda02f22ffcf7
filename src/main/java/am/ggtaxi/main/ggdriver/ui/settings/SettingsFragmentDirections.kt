/*
 * Builds the navigation actions that leave the settings screen. Each companion function wraps one
 * action id in an ActionOnlyNavDirections, which carries no arguments, so it can be handed to a
 * NavController.
 */
package am.ggtaxi.main.ggdriver.ui.settings

import am.ggtaxi.main.ggdriver.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class SettingsFragmentDirections private constructor() {
  public companion object {
    public fun actionSettingsFragmentToPartnerAddressesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_partnerAddressesFragment)

    public fun actionSettingsFragmentToTestOrderFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_testOrderFragment)

    public fun actionSettingsFragmentToDataShareCancelDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment_to_dataShareCancelDialog)
  }
}
