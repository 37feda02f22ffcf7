/*
 * Base for activities. It wraps every activity's context with the saved language code and
 * initializes Firebase. It also paints an opaque status bar in the primary dark color.
 * attachBaseContext runs before onCreate, so the locale is applied before any resources are read.
 * The companion init turns on vector drawables from resources once, when the class is first
 * loaded.
 */
package am.ggtaxi.main.ggdriver.activity

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import am.ggtaxi.main.ggdriver.utils.LocaleContextWrapper
import am.ggtaxi.main.ggdriver.utils.extensions.setColor

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.google.firebase.FirebaseApp

open class BaseActivity : AppCompatActivity() {
    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseApp.initializeApp(this)
        initBaseUI()
    }

    private fun initBaseUI() {
        val window: Window = window
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared, so both flag changes must come before the color
        // assignment.
        window.clearFlags(FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = setColor(R.color.primary_dark_color)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase, AppPreferences(newBase).currentLanguageCode))
    }
}
