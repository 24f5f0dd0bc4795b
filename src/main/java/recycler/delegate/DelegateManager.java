/*
 * Holds item view delegates in a SparseArrayCompat keyed by int.
 */
package recycler.delegate;

import androidx.collection.SparseArrayCompat;

public final class DelegateManager<T> {
    public SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public DelegateManager() {
    }
}
