// Stand-in for com.google.firebase.messaging.RemoteMessage of the Firebase SDK: a push, with its
// data map and an optional notification (title, body). A run builds one with the constructor.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String> = emptyMap(), val notification: Notification? = null) {

    class Notification(val title: String?, val body: String?)
}
