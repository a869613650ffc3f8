/*
 * Adapts a java.util.Random returned by getRandom to Random2; each override calls getRandom afresh
 * and takes its value from nextInt or nextInt(bound).
 */
package app.random;

import java.util.Random;

public abstract class AbstractRandom extends Random2 {

    public abstract Random getRandom();

    @Override
    public int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBound(int bound) {
        return getRandom().nextInt(bound);
    }

    @Override
    public int nextBits(int bits) {
        return BitUtils.takeUpperBits(getRandom().nextInt(), bits);
    }
}
