package app.time.units;

/**
 * <p>Boolean flags for leap seconds and daylight saving time. </p>
 */
public enum LeapFlag
    implements TimeElement<Boolean> {

    //~ Statische Felder/Initialisierungen --------------------------------

    LEAP_SECOND,

    DAYLIGHT_SAVING;

    //~ Methoden ----------------------------------------------------------

    @Override
    public boolean isDateElement() {
        return false;
    }

    @Override
    public boolean isTimeElement() {
        return false;
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public Class<Boolean> getType() {
        return Boolean.class;
    }

    // false sorts before true
    @Override
    public int compare(
        TimeEntity o1,
        TimeEntity o2
    ) {
        boolean first = o1.get(this);
        boolean second = o2.get(this);
        return ((first == second) ? 0 : ((first ? 1 : -1)));
    }

    @Override
    public char getSymbol() {
        return '\u0000';
    }

    @Override
    public Boolean getDefaultMaximum() {
        return Boolean.TRUE;
    }

    @Override
    public Boolean getDefaultMinimum() {
        return Boolean.FALSE;
    }

}
