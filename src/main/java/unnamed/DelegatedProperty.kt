/*
 * A readable property that can also be invoked and that exposes its delegate object.
 */
package unnamed

interface DelegatedProperty<out V> : ReflectedProperty<V>, () -> V {
    fun get(): V

    val delegate: Any?

    override val getter: PropertyGetter<V>

    interface PropertyGetter<out V> : ReflectedProperty.Getter<V>, () -> V
}
