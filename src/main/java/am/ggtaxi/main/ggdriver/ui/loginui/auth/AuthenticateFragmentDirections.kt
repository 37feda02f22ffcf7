/*
 * Builds the navigation action from the authentication screen to the country list dialog, passing
 * the currently shown country name as its only argument.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.auth

import am.ggtaxi.main.ggdriver.R
import android.os.Bundle
import androidx.navigation.NavDirections

class AuthenticateFragmentDirections private constructor() {
  private data class ActionAuthFragmentToCountryListDialog(
    val countryName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authFragment_to_countryListDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The dialog receives the name under the key countryName.
        result.putString("countryName", this.countryName)
        return result
      }
  }

  public companion object {
    public fun actionAuthFragmentToCountryListDialog(countryName: String): NavDirections =
        ActionAuthFragmentToCountryListDialog(countryName)
  }
}
