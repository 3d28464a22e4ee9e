package unnamed

/**
 * Returns the decimal digit value of this character.
 *
 * @throws IllegalArgumentException if this character is not a decimal digit.
 */
internal fun Char.decimalDigitValue(): Int {
    // digitOf gives a negative result for characters that are not digits in radix 10.
    val digit = digitOf(this, 10)
    if (digit < 0) throw IllegalArgumentException("Char $this is not a decimal digit")
    return digit
}

/**
 * Returns `true` if this character is equal to the [other] character, optionally ignoring character case.
 *
 * Two characters are considered the same, ignoring case, if at least one of the following is `true`:
 *   - The two characters are the same (as compared by the == operator)
 *   - Applying the method [Char.uppercaseChar] to each character produces the same result
 *   - Applying the method [Char.lowercaseChar] to the upper-case forms produces the same result
 */
public fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    // The case-insensitive checks run only after exact equality has failed.
    if (!ignoreCase) return false

    val thisUpper = this.uppercaseChar()
    val otherUpper = other.uppercaseChar()
    // The lowercase comparison of the upper forms catches characters whose upper-case forms differ
    // but whose lower-case forms agree.
    return thisUpper == otherUpper || thisUpper.lowercaseChar() == otherUpper.lowercaseChar()
}
