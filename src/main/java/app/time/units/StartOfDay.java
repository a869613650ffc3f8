package app.time.units;

import net.time4j.tz.k_2;

/**
 * <p>Start of a day as an offset in seconds relative to midnight. </p>
 */
public abstract class StartOfDay {

    //~ Statische Felder/Initialisierungen --------------------------------

    /**
     * <p>Day starts at midnight. </p>
     */
    public static final StartOfDay UTC = StartOfDay.of(0);

    /**
     * <p>Day starts six hours before midnight. </p>
     */
    public static final StartOfDay MINUS_SIX_HOURS = StartOfDay.of(-21600);

    /**
     * <p>Day starts six hours after midnight. </p>
     */
    public static final StartOfDay PLUS_SIX_HOURS = StartOfDay.of(21600);

    //~ Methoden ----------------------------------------------------------

    /**
     * <p>Obtains a start of day with a fixed offset. </p>
     *
     * @param   offset      offset to midnight in seconds
     * @return  instance
     */
    public static StartOfDay of(int offset) {

        // Every call creates a new instance, so compare with equals rather than ==. Example:
        // -21600 is -6 × 3600 seconds.
        return new FixedStartOfDay(offset);

    }

    /**
     * <p>Determines the offset to midnight for the given time point. </p>
     *
     * @param   epoch       time point
     * @param   tz          time zone
     * @return  offset in seconds
     */
    public abstract int getOffset(
        EpochSource epoch,
        k_2 tz);

    //~ Innere Klassen ----------------------------------------------------

    /**
     * <p>Fester Tagesbeginn. </p>
     */
    public static class FixedStartOfDay
        extends StartOfDay {

        //~ Instanzvariablen ----------------------------------------------

        public final int offset;

        //~ Konstruktoren -------------------------------------------------

        public FixedStartOfDay(int offset) {
            super();
            // There is no range check; any int offset is stored as given.
            this.offset = offset;
        }

        //~ Methoden ------------------------------------------------------

        @Override
        public int getOffset(
            EpochSource epoch,
            k_2 tz) {

            // Ignores the time point and zone, so every day starts at the same offset.
            return this.offset;

        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // instanceof also accepts subclasses, so equality depends only on the offset.
            if (obj instanceof FixedStartOfDay) {
                FixedStartOfDay other = (FixedStartOfDay) obj;
                return (this.offset == other.offset);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The offset itself is the hash, which matches equals comparing only the offset.
            return this.offset;
        }

        @Override
        public String toString() {
            return "FixedStartOfDay[" + this.offset + "]";
        }

    }

}
