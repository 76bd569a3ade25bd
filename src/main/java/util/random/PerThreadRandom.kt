/*
 * Gives each thread its own java.util.Random. The generator is created on that thread's first read
 * of random, so no two threads share a generator.
 */
package util.random

import java.util.Random

class PerThreadRandom : RandomSource {

    val storage = RandomStorage()

    class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = storage.get()
}
