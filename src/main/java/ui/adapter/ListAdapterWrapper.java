/*
 * Wraps an existing ListAdapter as a tinted spinner adapter, hiding the wrapped entry at
 * hiddenIndex and reporting one fewer entry than the wrapped adapter.
 */
package ui.adapter;

import android.content.Context;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ListAdapterWrapper extends TintedSpinnerAdapter {
    public final ListAdapter adapter;

    public ListAdapterWrapper(Context context, ListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public Object getRawItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        // One entry is always treated as hidden, so the count is one below the wrapped adapter's
        // count.
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        return position >= hiddenIndex ? adapter.getItem(position + 1) : adapter.getItem(position);
    }

    @Override
    public List<Object> getItems() {
        // The list holds only the visible entries, in position order, and is rebuilt on each call;
        // ArrayListAdapter returns its whole backing list instead.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            items.add(getItem(i));
        }
        return items;
    }
}
