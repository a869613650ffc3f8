/*
 * A classifier that also exposes a title string through title().
 */
package app.types;

public interface Titled<T> extends Classifier {
    String title();
}
