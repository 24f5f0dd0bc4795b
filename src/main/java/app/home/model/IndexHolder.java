/*
 * Wraps one mutable int index in a public field that the constructor sets.
 */
package app.home.model;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
