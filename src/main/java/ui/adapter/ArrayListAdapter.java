/*
 * Backs a tinted spinner with a List, reporting one fewer entry than the list holds and skipping
 * the entry at hiddenIndex; getRawItem and getItems still reach every entry.
 */
package ui.adapter;

import android.content.Context;

import java.util.List;

public class ArrayListAdapter<T> extends TintedSpinnerAdapter<T> {
    public final List<T> items;

    public ArrayListAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }


    @Override
    public T getRawItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        // Positions at or past hiddenIndex shift up by one: with items [A, B, C] and hiddenIndex
        // 1, positions 0 and 1 give A and C.
        return position >= hiddenIndex ? items.get(position + 1) : items.get(position);
    }

    @Override
    public List<T> getItems() {
        return items;
    }
}
