// Stand-in for Firebase Remote Config, which no registry here serves: serves the keys of the
// properties file that the system property `remote.config` names; with none set it has no values,
// and every key reads as the empty string, as Remote Config answers a key it has no value for.
package com.google.firebase.remoteconfig

import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val active = Properties()

    /** Reads the file at once and activates its values; true when it had any. */
    fun fetchAndActivate(): Boolean {
        // Synchronous here; the SDK returns a Task<Boolean>.
        active.clear()
        val file = System.getProperty("remote.config")?.let(::File)?.takeIf { it.isFile } ?: return false
        file.reader().use { active.load(it) }
        return !active.isEmpty
    }

    fun getString(key: String): String = active.getProperty(key, "")

    companion object {
        private val config by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance() = config
    }
}
