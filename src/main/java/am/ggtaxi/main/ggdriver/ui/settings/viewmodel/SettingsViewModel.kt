/*
 * A thin view model that forwards each call to SettingsInteractor and keeps no state of its own,
 * so every result and side effect comes from the interactor.
 */
package am.ggtaxi.main.ggdriver.ui.settings.viewmodel

import am.ggtaxi.main.ggdriver.domain.interactor.settings.SettingsInteractor

import androidx.lifecycle.ViewModel

class SettingsViewModel(
    private val settingsInteractor: SettingsInteractor
) : ViewModel() {
    fun shareLocationState() {
        settingsInteractor.shareLocationState()
    }

    fun isVivaApplicable(): Boolean = settingsInteractor.isVivaApplicable()

    fun isVivaPromoEnabled(): Boolean = settingsInteractor.isVivaPromoEnabled()

    fun openIntercom() {
        settingsInteractor.openIntercom()
    }
}
