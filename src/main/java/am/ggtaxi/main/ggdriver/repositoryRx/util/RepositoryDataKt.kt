@file:JvmName("RepositoryDataKt")

package am.ggtaxi.main.ggdriver.repositoryRx.util

import am.ggtaxi.main.ggdriver.data.UserInfo

/**
 * The token is read on every call, so each query carries the current token.
 */
fun getOptionsQuery(): String {
    val userId = UserInfo.getInstance().authUserId
    return "__sails_io_sdk_version=0.11.0&authorization=${UserInfo.getInstance().authToken}&context=PARTNER"
}
