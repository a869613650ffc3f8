package app.time.units;

/**
 * <p>Signals that no rule is available for given unit or element. </p>
 */
public class NoRuleException
    extends NeedAccountSheet {

    //~ Statische Felder/Initialisierungen --------------------------------

    private static final long serialVersionUID = -5638437652574160520L;

    //~ Konstruktoren -----------------------------------------------------

    /**
     * <p>Constructs a new {@code NoRuleException} with specified detail message. </p>
     *
     * @param   message     The detail message
     */
    public NoRuleException(String message) {
        super(message);
    }

    /**
     * <p>Constructs a new {@code NoRuleException} for a missing unit rule. </p>
     *
     * @param   arithmetic  chronological type
     * @param   unit        time unit
     */
    public NoRuleException(
        TimeSystem<?> arithmetic,
        Object unit
    ) {
        // The message comes from a static helper because the super call must come first.
        super(NoRuleException.unitErrorMessage(arithmetic, unit));
    }

    /**
     * <p>Constructs a new {@code NoRuleException} for a missing element rule. </p>
     *
     * @param   arithmetic  chronological type
     * @param   element     time element
     */
    public NoRuleException(
        TimeSystem<?> arithmetic,
        TimeElement<?> element
    ) {
        super(NoRuleException.elementErrorMessage(arithmetic, element));
    }

    //~ Methoden ----------------------------------------------------------

    public static String unitErrorMessage(
        TimeSystem<?> arithmetic,
        Object unit
    ) {

        // Example: an enum unit named DAYS gives unit "DAYS" followed by the class name of
        // arithmetic.getType().
        return "Cannot find any rule for"
            + " chronological unit \"" + NoRuleException.nameOf(unit)
            + "\" in: " + arithmetic.getType().getName();

    }

    public static String elementErrorMessage(
        TimeSystem<?> arithmetic,
        TimeElement<?> element
    ) {

        // element.name() is called directly, so a null element throws NullPointerException before
        // super runs.
        return "Cannot find any rule for"
            + " chronological element \"" + element.name()
            + "\" in: " + arithmetic.getType().getName();

    }

    /**
     * Enums are shown by name(), so an overridden toString() does not change the message. A null
     * obj throws NullPointerException.
     */
    public static String nameOf(Object obj) {

        return (
            (obj instanceof Enum)
            ? Enum.class.cast(obj).name()
            : obj.toString()
        );

    }

}
