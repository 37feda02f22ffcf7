/*
 * Builds the navigation action from the balance screen to the payment screen, with no arguments;
 * the private constructor leaves only the companion factory.
 */
package am.ggtaxi.main.ggdriver.ui.balance

import am.ggtaxi.main.ggdriver.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class BalanceFragmentDirections private constructor() {
    companion object {
        fun actionBalanceFragmentToPaymentFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_balanceFragment_to_paymentFragment)
    }
}
