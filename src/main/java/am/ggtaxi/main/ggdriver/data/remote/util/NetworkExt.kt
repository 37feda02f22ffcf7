/*
 * Copies driver session details from response headers into preferences. checkHeader requires the
 * user id, authorization and user type headers and a driver user type. mapData then reads the
 * headers again and stores them, taking the phone number from the given UserInfoNew rather than
 * from a header.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import okhttp3.Headers
import retrofit2.Response

fun Response<*>.checkHeader(userInfo: UserInfoNew, pref: AppPreferences) {
    val header = this.headers()

    if (header.get("X-Auth-UserId").isNullOrEmpty()) {
        return
    }
    if (header.get("authorization").isNullOrEmpty()) {
        return
    }

    if (header.get("X-Auth-UserType").isNullOrEmpty()) {
        return
    }

    // The comparison is case-sensitive, so a user type of "driver" leaves preferences untouched.
    if (header.get("X-Auth-UserType").equals("DRIVER", ignoreCase = false)) {
        mapData(header, userInfo, pref)
    }
}

private fun mapData(header: Headers, userInfo: UserInfoNew, pref: AppPreferences) {
    val userId = header.get("X-Auth-UserId")
    val token = header.get("authorization")
    val userType = header.get("X-Auth-UserType")
    // Missing name headers are stored as empty strings, which replace any previously saved names.
    val firstName = header.get("X-Auth-FirstName") ?: ""
    val lastName = header.get("X-Auth-LastName") ?: ""
    val phoneNumber = userInfo.userPhoneNumber ?: ""

    if (userId.isNullOrEmpty() || token.isNullOrEmpty() || userType.isNullOrEmpty())
        return

    pref.userId = userId
    pref.userToken = token
    pref.userType = userType
    pref.userFirstName = firstName
    pref.userLastName = lastName
    pref.userPhoneNumber = phoneNumber
}
