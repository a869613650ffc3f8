package app.time.units;

/**
 * <p>Unit without any arithmetic rule. </p>
 */
public abstract class ChronoBase
        implements UnitType {

    //~ Methoden ----------------------------------------------------------

    /**
     * <p>Maps this unit to an arithmetic rule. </p>
     *
     * @return  always {@code null}, no rule is available
     */
    public <T extends ChronoPoint<T>> UnitRule<T> rulesFor(TimeSystem<T> context) {
        // The result is the same for every context, so callers must handle a null rule.
        return null;
    }

}
