// Stand-in for com.google.firebase.ktx.Firebase of the Firebase SDK's Kotlin extensions: the
// receiver of the service extensions (Firebase.analytics).
package com.google.firebase.ktx

object Firebase
