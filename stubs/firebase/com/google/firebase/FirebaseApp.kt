// Stand-in for com.google.firebase.FirebaseApp of the Firebase SDK (served, but once started the
// real SDK keeps calling Google's servers). It only remembers the application it was started with;
// the stand-in services need nothing else from it.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        @Synchronized
        fun initializeApp(context: Context): FirebaseApp =
            instance ?: FirebaseApp(context.applicationContext ?: context).also { instance = it }
    }
}
