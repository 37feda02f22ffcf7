/*
 * Read-write settings: access token, send period, login credentials and phone number.
 */
package am.ggtaxi.main.ggdriver.vianetinfo

interface VivaModulePreference {
    var accessToken: String
    var sendPeriod: Long
    var email: String
    var password: String
    var phoneNumber: String
}
