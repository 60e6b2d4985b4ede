/*
 * Finds a BuiltInsLoader through the Java ServiceLoader, using that interface's own class loader.
 * It returns the first implementation found and throws IllegalStateException when none is
 * registered.
 */
package builtins

import java.util.ServiceLoader

object LoadBuiltInsLoader: () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader =
        ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. " +
                        "Please ensure that the META-INF/services/ is not stripped from your application " +
                        "and that the Java virtual machine is not running under a security manager")
}
