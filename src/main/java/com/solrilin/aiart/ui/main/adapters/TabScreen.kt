/*
 * The main tabs, each with a fixed position: create 0, feed 1, gallery 2.
 */
package com.solrilin.aiart.ui.main.adapters

enum class TabScreen(val position: Int) {
    CREATE(0),
    FEED(1),
    GALLERY(2)
}
