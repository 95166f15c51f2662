// Stand-in for firebase-analytics-ktx (see com.google.firebase.analytics.FirebaseAnalytics).
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/**
 * Needs no initialized FirebaseApp, unlike the library.
 */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
