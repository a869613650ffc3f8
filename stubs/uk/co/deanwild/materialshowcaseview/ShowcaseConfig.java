// Stand-in for uk.co.deanwild:materialshowcaseview (JitPack only): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

/** Settings shared by the items of a showcase sequence. */
public class ShowcaseConfig {
    private long delay = 0;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }
}
