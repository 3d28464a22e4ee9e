package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher
import kotlin.text.MatcherMatchResult

/**
 * Finds the next match starting at [from], or returns `null` if there is none.
 */
fun Matcher.findMatch(from: Int, input: CharSequence): RegexMatch? =
    findAt(from, input)


/**
 * Matches the whole input against the pattern, or returns `null` if it does not match.
 */
fun Matcher.matchEntire(input: CharSequence): RegexMatch? =
    matchWhole(input)



/**
 * For a group that took no part in the match, start and end are both -1.
 */
fun MatchResult.groupRange(groupIndex: Int): IndexRange = rangeOf(groupIndex)

/**
 * find(from) resets the matcher first; a from that is negative or past the input length throws
 * IndexOutOfBoundsException.
 */
fun Matcher.findAt(from: Int, input: CharSequence): RegexMatch? =
    if (find(from)) MatcherMatchResult(this, input) else null

/**
 * Unlike find, matches() succeeds only when the entire region matches.
 */
fun Matcher.matchWhole(input: CharSequence): RegexMatch? =
    if (matches()) MatcherMatchResult(this, input) else null

fun MatchResult.rangeOf(groupIndex: Int): IndexRange {
    return Ranges.until(start(groupIndex), end(groupIndex))
}
