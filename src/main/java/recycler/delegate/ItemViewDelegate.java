/*
 * Contract for one item view type: layout id, item matching, and binding.
 */
package recycler.delegate;

import com.lxj.easyadapter.ViewHolder;

public interface ItemViewDelegate<T> {

    int getLayoutId();

    boolean isForViewType(T item, int pos);

    void convert(ViewHolder holder, T t, int position);
}
