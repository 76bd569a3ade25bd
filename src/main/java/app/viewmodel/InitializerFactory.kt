/*
 * Builds view models by matching the requested class against a fixed list of initializers and
 * running the matching block with the supplied extras.
 */
package app.viewmodel

import androidx.lifecycle.f0_2
import androidx.lifecycle.h0_2

/**
 * DSL Factory class that creates ViewModels from the initializers lambdas.
 */
public class InitializerFactory(
    vararg initializers: Initializer<*>
) : h0_2.b {

    val initializers = initializers

    /**
     * The form without extras always throws, so callers must use the form that takes extras.
     */
    override fun <T : f0_2> a(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : f0_2> b(modelClass: Class<T>, extras: MutableExtras): T {
        var viewModel: T? = null

        // Every initializer is checked, so when several share a class the last match wins; a match
        // whose block returns something other than an f0_2 resets the result to null.
        initializers.forEach { initializer ->
            if (initializer.clazz == modelClass) {
                val created = initializer.block(extras)
                viewModel = if (created is f0_2) created as T else null
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
        }

        return viewModel as T
    }
}
