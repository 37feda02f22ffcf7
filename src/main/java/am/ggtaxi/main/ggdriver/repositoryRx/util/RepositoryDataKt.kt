/*
 * Builds a query string from the UserInfoNew held by Koin, with a fixed SDK version field, the
 * stored auth token and context=PARTNER.
 */
@file:JvmName("RepositoryDataKt")

package am.ggtaxi.main.ggdriver.repositoryRx.util

import am.ggtaxi.main.ggdriver.data.UserInfoNew
import org.koin.java.KoinJavaComponent

fun getOptionsQuery(): String {
    val userId = KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authUserId
    // The token is read on each call, so a changed login gives a new string.
    return "__sails_io_sdk_version=0.11.0&authorization=${KoinJavaComponent.get<UserInfoNew>(UserInfoNew::class.java).authToken}&context=PARTNER"
}
