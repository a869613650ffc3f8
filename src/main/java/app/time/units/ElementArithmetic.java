package app.time.units;

/**
 * <p>Shifts element values of type {@code T} and maps them to an integer. </p>
 *
 * @param   <T> generic type of element values
 */
public interface ElementArithmetic<T>
    extends ValueRule<T, Integer> {

    /**
     * <p>Shifts given element value to a new value. </p>
     *
     * @param   value       original value
     * @param   amount      shift amount
     * @param   quick       flag passed to the shifting
     * @return  shifted value
     */
    T shift(
        T value,
        int amount,
        boolean quick
    );

    /**
     * <p>Maps the given element value to an integer. </p>
     *
     * @param   value   element value to be mapped
     * @return  int
     */
    int indexOf(T value);

}
