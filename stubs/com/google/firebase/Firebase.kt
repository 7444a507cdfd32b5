// Stand-in for Firebase's Kotlin entry object (firebase-common-ktx): the receiver of the stand-in
// remoteConfig extension.
package com.google.firebase

object Firebase
