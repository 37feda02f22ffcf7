// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of the Firebase SDK (its values
// come from Google's servers). A fetch takes the values RemoteConfigServer holds (the stand-in's
// server data) unless the last fetch is younger than the minimum fetch interval; activate makes the
// fetched values current; getString reads a current value, "" when there is none. In memory only.
package com.google.firebase.remoteconfig

import android.os.SystemClock
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var fetched: Map<String, String>? = null
    private var fetchedAt = 0L
    private var activated = true
    private var active: Map<String, String> = emptyMap()

    @Synchronized
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun fetch(): Task<Void> = fetch(settings.minimumFetchIntervalInSeconds)

    @Synchronized
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> {
        val now = SystemClock.elapsedRealtime()
        if (fetched == null || now - fetchedAt >= minimumFetchIntervalInSeconds * 1000) {
            fetched = try {
                RemoteConfigServer.values.toMap()
            } catch (e: Exception) {
                return Tasks.forException(e)
            }
            fetchedAt = now
            activated = false
        }
        return Tasks.forResult(null)
    }

    /** True when it made newly fetched values current. */
    @Synchronized
    fun activate(): Task<Boolean> {
        val values = fetched
        if (activated || values == null) return Tasks.forResult(false)
        active = values
        activated = true
        return Tasks.forResult(true)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val fetch = fetch()
        return if (fetch.isSuccessful) activate() else Tasks.forException(fetch.exception!!)
    }

    @Synchronized
    fun getString(key: String): String = active[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
