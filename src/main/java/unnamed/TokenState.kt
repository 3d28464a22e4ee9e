/*
 * Holds tokens and an error, preferring appCheckToken over localToken when read.
 */
package unnamed

class TokenState(
    var appCheckToken: String? = null,
    var localToken: String? = null,
    var errorMessage: String? = null
) {
    fun getToken(): String? = appCheckToken ?: localToken
}
