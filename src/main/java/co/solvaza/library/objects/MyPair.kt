package co.solvaza.library.objects

/**
 * A key with its value; unlike Pair, second can be replaced (remote config writes fetched values
 * into it).
 */
data class MyPair<A, B>(val first: A, var second: B)
