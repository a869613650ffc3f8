/*
 * Defines a random source whose subclasses supply raw bits and ints, with a range method built on
 * them. The companion forwards every call to a platform-provided instance and serializes as a
 * singleton.
 */
package app.random

import app.platform.PlatformSupport
import java.io.Serializable

abstract class Random2 {

    abstract fun nextBits(bits: Int): Int

    abstract fun nextInt2(): Int
    abstract fun nextIntBound(bound: Int): Int

    open fun nextIntRange(from: Int, until: Int): Int {
        BitUtils.checkRange(from, until)
        val n = until - from

        // A non-positive size means the range overflowed, so draw until a value falls inside it
        if (n <= 0 && n != Int.MIN_VALUE) {
            var rnd: Int
            do {
                rnd = nextInt2()
            } while (from > rnd || rnd >= until)
            return rnd
        } else {
            var rnd: Int
            // n and -n equals n only for powers of two and Int.MIN_VALUE; from 0 until 8 gives n =
            // 8, which asks nextBits for BitUtils.log2(8) bits.
            if (n and -n == n) {
                val nBits = BitUtils.log2(n)
                return from + nextBits(nBits)
            } else {
                do {
                    val bits = nextInt2() ushr 1
                    rnd = bits % n
                } while (bits - rnd + (n - 1) < 0)

                return from + rnd
            }
        }
    }

    companion object Default : Random2(), Serializable {

        private val platformImpl: Random2 = PlatformSupport.instance.defaultRandom()

        /**
         * Java serialization writes SerializedDefault instead, and its readResolve returns the
         * companion, so deserializing never creates a second Default.
         */
        private fun writeReplace(): Any = SerializedDefault

        override fun nextBits(bits: Int): Int = platformImpl.nextBits(bits)

        override fun nextInt2(): Int = platformImpl.nextInt2()
        override fun nextIntBound(bound: Int): Int = platformImpl.nextIntBound(bound)
        override fun nextIntRange(from: Int, until: Int): Int = platformImpl.nextIntRange(from, until)

        private object SerializedDefault : Serializable {

            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = Random2
        }
    }
}
