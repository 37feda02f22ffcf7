/*
 * Offers the invoice screen's only navigation action, to the home screen, as NavDirections with no
 * arguments; the class cannot be instantiated.
 */
package am.ggtaxi.main.ggdriver.ui.orderinvoice

import am.ggtaxi.main.ggdriver.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class OrderInvoiceFragmentDirections private constructor() {
  companion object {
    fun actionOrderInvoiceFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_order_invoiceFragment_to_homeFragment)
  }
}
