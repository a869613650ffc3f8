package app.time.units;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>Defines a fixed set of units, sorted by descending length. </p>
 *
 * @param   <U> generic type of units
 * @param   <P> generic type of amounts
 */
public abstract class UnitSet<U extends UnitType, P extends Amount<U>>
    implements UnitSystem<U, P>, Comparator<U> {

    //~ Instanzvariablen --------------------------------------------------

    public final List<U> units;
    /**
     * The sort below ignores this flag; units always come longest first.
     */
    public final boolean ascending;

    //~ Konstruktoren -----------------------------------------------------

    /**
     * <p>Constructs a set of units. </p>
     *
     * @param   ascending   flag stored with the set
     * @param   units       units, at least one and without duplicates
     * @throws  IllegalArgumentException if no units are given or a unit is duplicated
     */
    public UnitSet(
        boolean ascending,
        U... units
    ) {
        super();

        if (units.length == 0) {
            throw new IllegalArgumentException("Missing units.");
        }

        List<U> list = new ArrayList<>(units.length);

        Collections.addAll(list, units);

        // compare() runs inside the constructor, before any subclass fields are initialised.
        Collections.sort(list, this);

        int size = list.size();

        // Every pair is checked with equals, so distinct units of equal length are kept.
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; j++) {
                if (!list.get(i).equals(list.get(j))) {
                    continue;
                } else {
                    throw new IllegalArgumentException("Duplicate unit: " + list.get(i));
                }
            }
        }

        // A read-only view of a new list, so the caller's array is not shared.
        this.units = Collections.unmodifiableList(list);
        this.ascending = ascending;

    }

    //~ Methoden ----------------------------------------------------------

    // Longer units come first
    @Override
    public int compare(
        U o1,
        U o2
    ) {
        // Swapped arguments give descending order: lengths 86400 and 3600 put the 86400 unit
        // first.
        return Double.compare(o2.getLength(), o1.getLength());
    }

}
