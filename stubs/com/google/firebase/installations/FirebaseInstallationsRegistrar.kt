// Stand-in for Firebase's FirebaseInstallationsRegistrar (firebase-installations), whose factory the
// sources call under the shortened name a. Installations need a configured FirebaseApp and a server,
// neither of which this build has, so the factory refuses.
package com.google.firebase.installations

class FirebaseInstallationsRegistrar {
    companion object {
        @JvmStatic
        fun a(container: Any?): Any =
            throw UnsupportedOperationException("Firebase Installations is not available in this build")
    }
}
