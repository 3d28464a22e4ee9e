/*
 * Reads the Java module name of a coroutine continuation's class through reflection, so it also
 * runs where the module API is missing. The first getModuleName call runs buildCache and stores
 * the looked-up methods; later calls reuse them. If any lookup throws, the shared fallback with no
 * methods is cached instead, and from then on every call returns null.
 */
package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.BaseContinuationImpl

object ModuleNameResolver {
    private val fallback = ModuleInfo(null, null, null)
    /**
     * Null until buildCache runs; afterwards it holds either the found methods or fallback.
     */
    private var cache: ModuleInfo? = null

    class ModuleInfo(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?,
    )

    // Looks up Class.getModule, Module.getDescriptor and ModuleDescriptor.name reflectively;
    // the fallback is cached when they are not available.
    fun buildCache(continuation: BaseContinuationImpl): ModuleInfo {
        val info = try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val getDescriptorMethod =
                continuation::class.java.classLoader.loadClass("java.lang.Module")
                    .getDeclaredMethod("getDescriptor")
            val nameMethod = continuation::class.java.classLoader.loadClass(
                "java.lang.module.ModuleDescriptor"
            ).getDeclaredMethod("name")
            ModuleInfo(getModuleMethod, getDescriptorMethod, nameMethod)
        } catch (e: Exception) {
            fallback
        }
        this.cache = info
        return info
    }

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val cache = cache ?: buildCache(continuation)
        // This is an identity check in effect, since ModuleInfo does not override equals.
        if (cache == fallback) {
            return null
        }
        // A null at any step of module, descriptor, name ends with null, and so does a name that
        // is not a String.
        val module = cache.getModuleMethod?.invoke(continuation::class.java) ?: return null
        val descriptor = cache.getDescriptorMethod?.invoke(module) ?: return null
        return cache.nameMethod?.invoke(descriptor) as? String
    }

}
