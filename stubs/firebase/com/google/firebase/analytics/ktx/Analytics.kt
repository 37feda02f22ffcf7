// Stand-in for com.google.firebase.analytics.ktx (Firebase.analytics) of the Firebase SDK's Kotlin
// extensions: the same logging stand-in as FirebaseAnalytics.getInstance.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
