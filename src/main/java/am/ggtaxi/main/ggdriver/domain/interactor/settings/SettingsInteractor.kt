/*
 * Declares settings actions that return nothing, plus two Boolean checks.
 */
package am.ggtaxi.main.ggdriver.domain.interactor.settings

interface SettingsInteractor {

    fun shareLocationState()

    fun openIntercom()

    fun isVivaApplicable(): Boolean

    fun isVivaPromoEnabled(): Boolean
}
