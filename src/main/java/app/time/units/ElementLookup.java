package app.time.units;

/**
 * <p>Read-only access to values which are identified by elements. </p>
 */
public interface ElementLookup {

    /**
     * <p>Checks if given element is part of this object. </p>
     *
     * @param   element     element to be checked
     * @return  {@code true} if this object supports given element else {@code false}
     */
    boolean hasElement(ChronoElement<?> element);

    /**
     * <p>Returns the value for given element. </p>
     *
     * @param   element    element to be retrieved
     * @return  value of given element
     */
    <A> A getElement(ChronoElement<A> element);

    /**
     * <p>Returns the value for given element or the given fallback. </p>
     *
     * @param   element     element to be retrieved
     * @param   fallback    value to be returned if the element is not present
     * @return  element value or fallback
     * @see     #hasElement(ChronoElement)
     */
    <A> A getElementOr(
        ChronoElement<A> element,
        A fallback);

}
