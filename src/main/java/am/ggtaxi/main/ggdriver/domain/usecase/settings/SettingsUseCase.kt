/*
 * Implements the settings interactor on top of AppPreferences, the Viva provider and
 * IntercomManager. The preferences are shared state: shareLocationState writes shareGeolocation,
 * and isVivaPromoEnabled reads it back.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.settings

import am.ggtaxi.main.ggdriver.domain.interactor.settings.SettingsInteractor
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.manager.IntercomManager
import am.ggtaxi.main.ggdriver.utils.dispachers.ActionCreator
import am.ggtaxi.main.ggdriver.vianetinfo.provider.IVivaNetInfoProvider

class SettingsUseCase(
    private val appPref: AppPreferences,
    private val vivaProvider: IVivaNetInfoProvider,
    private val intercom: IntercomManager
) : SettingsInteractor {
    override fun shareLocationState() {
        // Inverts the stored flag, so false becomes true. It is saved and the first-time marker
        // cleared before the new value goes to ActionCreator.
        val shareGeolocation = !appPref.shareGeolocation
        appPref.shareGeolocation = shareGeolocation
        appPref.shareLocationFirstTime = false
        ActionCreator.viviaLocationShare(shareGeolocation)
    }

    override fun isVivaApplicable(): Boolean {
        // True only when the provider reports the API applicable and the stored availability flag
        // is set.
        return vivaProvider.isApiApplicable() && appPref.shareLocationAvailable
    }

    override fun isVivaPromoEnabled(): Boolean = appPref.shareGeolocation

    override fun openIntercom() {
        intercom.logInIntercom()
    }
}
