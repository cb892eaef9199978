// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config). The real library is served on
// Maven Central, but it fetches only from Firebase's own fixed servers, which no machine here reaches and no setting
// redirects, so a run could never publish values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import org.json.JSONObject

/**
 * Keeps the defaults and settings. A fetch activates the values that a run publishes as a JSON
 * object in the file named by the system property emaid.remote_config; without one the defaults
 * stand.
 */
class FirebaseRemoteConfig {
    private val defaults = HashMap<String, String>()
    private val activated = HashMap<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    private var lastFetchMillis = 0L

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults.clear()
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** The result is true when the fetched values were activated and differ from the last ones. */
    fun fetchAndActivate(): Task<Boolean> {
        val now = System.currentTimeMillis()
        if (lastFetchMillis != 0L && now - lastFetchMillis < settings.minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(false)
        }
        lastFetchMillis = now
        val file = System.getProperty("emaid.remote_config")?.let { File(it) }
        return try {
            val json = if (file == null || !file.isFile) JSONObject() else JSONObject(file.readText())
            val fetched = HashMap<String, String>()
            json.keys().forEach { fetched[it] = json.get(it).toString() }
            val changed = fetched != activated
            activated.clear()
            activated.putAll(fetched)
            Tasks.forResult(changed)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    fun getString(key: String): String = activated[key] ?: defaults[key] ?: ""
}
