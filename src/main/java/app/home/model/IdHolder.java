/*
 * Wraps one mutable long id in a public field that the constructor sets.
 */
package app.home.model;

public class IdHolder {
    public long id;

    public IdHolder(long id) {
        this.id = id;
    }
}
