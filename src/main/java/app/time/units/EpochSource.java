package app.time.units;

/**
 * <p>Source of a timestamp. </p>
 */
public interface EpochSource {

    //~ Methoden ----------------------------------------------------------

    /**
     * <p>Obtains the timestamp. </p>
     *
     * @return  timestamp
     */
    long timestamp();

}
