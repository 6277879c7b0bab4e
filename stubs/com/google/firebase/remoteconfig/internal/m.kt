// Stand-in for Firebase Remote Config's fetch handler constants (com.google.firebase:firebase-config, obfuscated
// name as the tree's remoteconfig/FirebaseRemoteConfigSettings calls it), which is not served here.
package com.google.firebase.remoteconfig.internal

object m {
    /** Default minimum interval between fetches: 12 hours, in seconds. */
    const val j: Long = 12L * 60 * 60
}
