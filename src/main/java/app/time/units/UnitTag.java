/*
 * Generic marker interface that declares no members of its own.
 */
package app.time.units;

public interface UnitTag<U> {

}
