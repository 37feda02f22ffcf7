/*
 * Backs the intro screen with IntroInteractor: getUserConfigInfo collects the user-config flow on
 * IO in viewModelScope and reports success or an error code through callbacks, while initUserInfo
 * returns the interactor's answer synchronously.
 */
package am.ggtaxi.main.ggdriver.ui.intro.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.intro.IntroInteractor
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroViewModel(private val introInteractor: IntroInteractor) : ViewModel() {

    fun getUserConfigInfo(
        onSuccess: () -> Unit,
        onError: (Int) -> Unit
    ) {
        // The collection is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch (Dispatchers.IO) {
            // A null flow from getUserConfig skips collection, so neither callback fires.
            introInteractor.getUserConfig()?.collect (object : FlowCollector<ViewState<UserConfigModel?>?> {

                override suspend fun emit(stateResult: ViewState<UserConfigModel?>?) {
                    when (stateResult) {
                        is Success -> {
                            // Runs on the IO dispatcher, and the loaded model is not passed on.
                            onSuccess()
                        }

                        is Error -> {
                            // A null error code calls nothing; otherwise onError runs on Main and
                            // emit waits for it.
                            withContext(Dispatchers.Main) { stateResult.error.code?.let { onError(it) } }
                        }

                        is NoConnection, null -> { }
                    }
                }
            })
        }
    }

    fun initUserInfo(): Boolean = introInteractor.initUserInfo()
}
