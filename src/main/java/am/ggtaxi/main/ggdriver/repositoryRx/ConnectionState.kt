/*
 * Maps a nullable connection flag to a display state that carries a string and a color resource.
 * byValue turns true into CONNECTED, false into DISCONNECTED and null into LOADING.
 */
package am.ggtaxi.main.ggdriver.repositoryRx

import am.ggtaxi.main.ggdriver.R

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

enum class ConnectionState(val value: Boolean?, @StringRes val nameId: Int, @ColorRes val color: Int) {
    /**
     * LOADING reuses the connected color.
     */
    LOADING(null, R.string.loading, R.color.home_status_connected),
    CONNECTED(true, R.string.status_connected, R.color.home_status_connected),
    DISCONNECTED(false, R.string.status_disconnected, R.color.home_status_disconnected);

    companion object {
        fun byValue(value: Boolean?) = when (value) {
            true -> CONNECTED
            false -> DISCONNECTED
            else -> LOADING
        }
    }
}
