/*
 * Provides the login screen's navigation actions, one to the auth screen and one to the SMS
 * request screen. Each action carries only an action id and no arguments. The private constructor
 * means it is used only through its companion.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.login

import am.ggtaxi.main.ggdriver.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoginFragmentDirections private constructor() {
  companion object {
    fun loginMainFragmentToAuthFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.loginMainFragment_to_authFragment)

    fun loginMainFragmentToSmsRequestFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.loginMainFragment_to_smsRequestFragment)
  }
}
