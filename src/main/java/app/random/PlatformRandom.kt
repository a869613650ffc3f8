/*
 * Returns a java.util.Random by casting the value held in its RandomStorage.
 */
package app.random

import java.util.Random

internal class PlatformRandom : AbstractRandom() {

    private val storage: RandomStorage = RandomStorage()

    override fun getRandom(): Random {
        return storage.get() as Random
    }

}
