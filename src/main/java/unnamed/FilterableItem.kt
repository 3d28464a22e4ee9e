/*
 * Contract for keyed, displayable items with options and value matching.
 */
package unnamed

interface FilterableItem<T> : Identifiable, Matchable, Displayable {
    val items: List<Option>

    val displayName: String

    override fun hashCode(): Int

    fun matches(value: Any?): Boolean

    val key: String
}
