/*
 * Hosts the login navigation graph and keeps the toolbar in step with the current destination. On
 * start it can show an alert built from intent extras, then wires the NavController to the toolbar
 * through a destination listener. Password and SMS screens show the action bar after a short delay
 * with their own title, while the main login screen hides it. A single job field tracks the
 * pending show so that each destination change cancels the previous one.
 */
package am.ggtaxi.main.ggdriver.ui.loginui

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.ActivityLoginMainBinding
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginMainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginMainBinding
    private lateinit var navController: NavController
    private var showActionBarJob: Job? = null

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        binding = ActivityLoginMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val title = intent.getStringExtra("title")
        val body = intent.getStringExtra("body")
        // Both extras must be non-empty for the alert, though only the body appears in it.
        if (!title.isNullOrEmpty() && !body.isNullOrEmpty()){
            alert {
                setMessage(body)
                positiveButton(getString(R.string.ok)){
                    it.dismiss()
                }
            }
        }

        val navHostFragment = supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment
        navController = navHostFragment.navController
        setSupportActionBar(binding.toolbar)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.authFragment){
                actionBarConfig(R.string.login_via_password)
            } else if (destination.id == R.id.loginMainFragment){
                // Cancelling the pending show first stops a delayed show from a previous
                // destination from bringing the bar back after it is hidden here.
                showActionBarJob?.cancel()
                supportActionBar?.hide()
            } else if (destination.id == R.id.smsRequestFragment || destination.id == R.id.smsVerifyFragment){
                actionBarConfig(R.string.login_via_SMS)
            }
        }

        // Back presses send the whole task to the background instead of finishing this activity.
        onBackPressedCustomAction { moveTaskToBack(false) }
    }

    private fun actionBarConfig(titleRes: Int) {
        showActionBarJob?.cancel()
        // The show is deferred 200 ms while the title is set at once; the job runs in
        // lifecycleScope, so it is cancelled if the activity is destroyed before it fires.
        showActionBarJob = lifecycleScope.launch {
            delay(200)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                show()
            }
        }
        binding.toolbar.setTitle(titleRes)
        // The up arrow pops one entry off the navigation back stack; the listener is replaced on
        // each call.
        binding.toolbar.setNavigationOnClickListener {
            navController.popBackStack()
        }
    }
}
