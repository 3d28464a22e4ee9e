package co.solvaza.library.objects

import java.io.IOException

/**
 * A failure caused by the network, which callers may retry.
 */
class ERROR_NETWORK(message: String? = null) : IOException(message)
