/*
 * The two tabs of BottomMenuLayout; a click on imgTabNew selects NEW and a click on any other
 * registered tab selects FEED.
 */
package com.solrilin.aiart.ui.views

enum class BottomMenuTab {
    NEW, FEED;
}
