/*
 * Share targets, each carrying an app package name or a plain marker.
 */
package com.solrilin.aiart.models

enum class AppSharePackage(val id: String) {
    INSTAGRAM("com.instagram.android"),
    FACEBOOK("com.facebook.katana"),
    TWITTER("com.twitter.android"),
    DOWNLOAD("download"),
    OTHER("other")
}
