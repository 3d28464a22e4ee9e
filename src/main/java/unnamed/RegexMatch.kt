package unnamed

/**
 * The result of a single regular expression match.
 */
interface RegexMatch {
    /**
     * The list of values captured by the match.
     */
    val groupValues: List<String>

    /**
     * Wraps this match for destructuring.
     */
    val destructured: Destructured
        get() = Destructured(this)

    /**
     * Attempts to find the next match in the input sequence.
     */
    operator fun next(): RegexMatch?


    class Destructured (val match: RegexMatch)
}
