/*
 * Supplies factories for the seven navigation actions that leave the home screen. Each returns an
 * ActionOnlyNavDirections holding just its action id, so no arguments travel with these moves and
 * the target screens must not expect any.
 */
package am.ggtaxi.main.ggdriver.ui.home

import am.ggtaxi.main.ggdriver.R

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor leaves the companion functions as the only entry point, and each call
 * creates a fresh directions object.
 */
class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeFragmentToTrafficFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_trafficFragment)

        fun actionHomeFragmentToBalanceFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_balanceFragment)

        fun actionHomeFragmentToPaymentFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_paymentFragment)

        fun actionHomeFragmentToShuttleFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_shuttleFragment)

        fun actionHomeFragmentToSettingsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_settingsFragment)

        fun actionHomeFragmentToDataShareDialog(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_dataShareDialog)

        fun actionHomeFragmentToNotificationFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_homeFragment_to_notificationFragment)
    }
}
