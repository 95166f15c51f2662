// Stand-in for Firebase Analytics, which no registry here serves: records each event and user
// property to the log (tag FirebaseAnalytics).
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /**
     * Only logs; nothing is sent.
     */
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
