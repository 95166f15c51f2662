// Stand-in for the Firebase Kotlin entry point (see com.google.firebase.analytics.FirebaseAnalytics).
package com.google.firebase.ktx

object Firebase
