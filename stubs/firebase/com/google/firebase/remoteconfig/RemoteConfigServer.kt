// Not a Firebase class: the server side of the Remote Config stand-in (FirebaseRemoteConfig). It
// serves the key=value pairs of remote_config.properties beside this file (on the class path at
// com/google/firebase/remoteconfig/remote_config.properties); a run may change them before a fetch.
package com.google.firebase.remoteconfig

import java.io.FileNotFoundException
import java.util.Properties

object RemoteConfigServer {

    private const val FILE = "remote_config.properties"

    val values: MutableMap<String, String> by lazy {
        val properties = Properties()
        val stream = RemoteConfigServer::class.java.getResourceAsStream(FILE)
            ?: throw FileNotFoundException("$FILE is not on the class path")
        stream.use { properties.load(it) }
        properties.stringPropertyNames().associateWithTo(mutableMapOf()) { properties.getProperty(it) }
    }
}
