/*
 * Extends a delegated property so its value can be written through set or setter.
 */
package unnamed

public interface MutableProperty<V> : DelegatedProperty<V>, SettableProperty {
    public val setter: PropertySetter<V>

    public fun set(value: V)

    public interface PropertySetter<V> : BaseSetter<V>, Function1<V, Unit>
}
