/*
 * Gives the UI asynchronous access to stored notifications through the interactor. Each method
 * launches a coroutine in viewModelScope on Dispatchers.IO, calls the interactor there, then
 * starts a child coroutine on Dispatchers.Main to pass the result to the callback. Callbacks
 * therefore run on the main thread after the method has returned. If viewModelScope is cancelled
 * first, the callbacks may never run. The only shared state is notificationsJob, which tracks the
 * single live list collector.
 */
package am.ggtaxi.main.ggdriver.ui.notification.viewmodel

import am.ggtaxi.main.ggdriver.data.database.entity.NotificationEntity
import am.ggtaxi.main.ggdriver.domain.interactor.notification.NotificationInteractor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NotificationViewModel(
    private val notificationInteractor: NotificationInteractor
) : ViewModel() {

    /**
     * onResult receives whatever Long insertNotification returns for the new record.
     */
    fun setData(title: String, message: String, createdDate: Long, isRead: Boolean = false,onResult: (Long) -> Unit){
        viewModelScope.launch (Dispatchers.IO) {
            // The id passed here is drawn from 0 until Long.MAX_VALUE.
            val notification = notificationInteractor.insertNotification(
                Random.nextLong(0L, Long.MAX_VALUE), title, message, createdDate,isRead
            )
            // This child of the IO coroutine is cancelled with viewModelScope, so the callback
            // never runs after the scope is cleared.
            launch (Dispatchers.Main){
                onResult(notification)
            }
        }
    }

    /**
     * Stays null until the first getAllNotifications call.
     */
    private var notificationsJob: Job? = null

    fun getAllNotifications(onResult:(list: List<NotificationEntity>) -> Unit ){
        // A new view's collector replaces the one started for the previous view.
        notificationsJob?.cancel()
        notificationsJob = viewModelScope.launch (Dispatchers.IO) {
            // The collect runs once for each emitted list and keeps going until it is replaced or
            // viewModelScope is cancelled, so onResult can fire many times.
            notificationInteractor.getAllNotification().collect {
                launch (Dispatchers.Main){
                    // Sorts newest first, so createdDate values 100, 300 and 200 are delivered as
                    // 300, 200, 100.
                    onResult(it.sortedByDescending {notification -> notification.createdDate} )
                }

            }

        }
    }
     fun updateData(notificationEntity: NotificationEntity,onResult: (Long) -> Unit) {
        viewModelScope.launch (Dispatchers.IO){
            val updateNotification = notificationInteractor.updateNotification(notificationEntity)
            launch(Dispatchers.Main){
                onResult(updateNotification)
            }
        }
    }

    fun removeNotification(notificationEntity: NotificationEntity,onResult: ((Int) -> Unit)){
        viewModelScope.launch(Dispatchers.IO) {
            // Only the entity's id is used for the delete; its other fields are ignored.
            val notifyDeleted = notificationInteractor.deleteNotifyById(notificationEntity.id)
            launch(Dispatchers.Main){
                onResult(notifyDeleted)
            }
        }
    }

    fun deleteAll(onResult: (Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val deleted = notificationInteractor.deleteAll()
            launch(Dispatchers.Main) {
                onResult(deleted)
            }
        }
    }
}
