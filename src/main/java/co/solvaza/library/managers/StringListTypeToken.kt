/*
 * Gson TypeToken subclass that keeps the List<String> element type past erasure.
 */
package co.solvaza.library.managers

import com.google.gson.reflect.TypeToken

internal class StringListTypeToken : TypeToken<List<String>>() {
}
