// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served here.
package com.google.firebase.remoteconfig

import com.google.firebase.FirebaseException

class FirebaseRemoteConfigException : FirebaseException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
