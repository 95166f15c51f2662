// Stand-in for Firebase Analytics: records each event and user property to the log (tag
// FirebaseAnalytics). The real jar is not put on the classpath, as it brings play-services-basement,
// whose class com.google.android.gms.common.util.zzb would hide the app's own helper of that name.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "event $name ${params ?: ""}".trim())
    }

    fun setUserProperty(name: String, value: String?) {
        Log.i(TAG, "user property $name=$value")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        internal val instance by lazy { FirebaseAnalytics() }
    }
}
