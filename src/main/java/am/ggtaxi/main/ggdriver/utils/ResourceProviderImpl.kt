/*
 * Implements ResourceProvider by reading string resources from the stored context's resources on
 * every lookup.
 */
package am.ggtaxi.main.ggdriver.utils

import am.ggtaxi.main.ggdriver.data.ResourceProvider
import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes

class ResourceProviderImpl(private var context: Context) : ResourceProvider {

    override fun getString(@StringRes resId: Int): String {
        return getResources().getString(resId)
    }

    override fun getString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // With no arguments it uses the plain lookup, so the text skips formatting and any percent
        // signs stay as written.
        return if (formatArgs.isEmpty()) getString(resId)
        else getResources().getString(resId, *formatArgs)
    }

    private fun getResources() = getDefault()

    @SuppressWarnings("deprecation")
    private fun getDefault(): Resources = context.resources

}
