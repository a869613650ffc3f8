package app.time.units;

/**
 * <p>Named element with a value type. </p>
 *
 * @param   <A> generic value type
 */
public interface ChronoElement<A> {

    /**
     * <p>Returns the class of the value type. </p>
     *
     * @return  value type
     */
    Class<A> type();

    /**
     * <p>Returns the name of the element. </p>
     *
     * @return  String
     */
    String name();

}
