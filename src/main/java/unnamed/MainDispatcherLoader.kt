/*
 * Picks the main coroutine dispatcher once, when the object initialises, from the
 * MainDispatcherFactory with the highest priority. Factories come from a fast loader or from
 * ServiceLoader, depending on a flag that defaults to true.
 */
package unnamed

import java.util.ServiceLoader

object MainDispatcherLoader {
    private val fastServiceLoader: Boolean = FlagReader.getBoolean(
        "kotlinx.coroutines.fast.service.loader",
        true
    )

    val mainDispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        return try {
            val factories = if (fastServiceLoader) {
                ServiceLoaderHelper.loadAll()
            } else {
                ServiceLoader.load(
                    MainDispatcherFactory::class.java,
                    MainDispatcherFactory::class.java.classLoader
                ).iterator().asSequence().toList()
            }
            // With no factories, maxByOrNull gives null and the fallback dispatcher is created.
            factories.maxByOrNull { it.priority }?.let { factory ->
                DispatcherFactory.createFromFactory(factory, factories)
            } ?: DispatcherFactory.createFallback()
        } catch (m: Throwable) {
            // Catching Throwable also covers errors such as ServiceConfigurationError, and the
            // cause is passed to the fallback.
            DispatcherFactory.createFallback(m)
        }
    }
}
