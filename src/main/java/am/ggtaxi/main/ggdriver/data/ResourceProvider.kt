/*
 * Hides string resource lookup, plain or formatted, behind an interface.
 */
package am.ggtaxi.main.ggdriver.data

import androidx.annotation.StringRes

interface ResourceProvider {

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String
}
