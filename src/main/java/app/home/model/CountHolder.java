/*
 * Wraps one mutable int count in a public field that the constructor sets.
 */
package app.home.model;

public class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
