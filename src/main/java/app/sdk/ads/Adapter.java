/*
 * An abstract AdapterRequester with the same two type parameters, adding nothing.
 */
package app.sdk.ads;

import app.request.AdapterRequester;

public abstract class Adapter<U, V> extends AdapterRequester<U, V> {
}
