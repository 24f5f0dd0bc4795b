/*
 * Base for spinner adapters that show each item's toString in a row styled with a chosen text
 * color, an optional background resource and right-to-left text direction. Subclasses map visible
 * positions to items and may hide one position by setting hiddenIndex; getView asks getItem for
 * the item, so the hidden entry is never drawn.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alderio.common.R;

import java.util.List;

/**
 * <p>Allows to control the color of Android Spinners drop down list.</p>
 * <p>This tints both the text and the background of each list item.</p>
 * <p><strong>It can additionally allow a specific item position to be hidden.</strong></p>
 */
public abstract class TintedSpinnerAdapter<T> extends BaseAdapter {
    public final Context context;
    /**
     * Defaults to 0, so subclasses that skip this index hide the first entry until another index
     * is set.
     */
    public int hiddenIndex;
    public int textColor;
    /**
     * Zero means no resource, and the row keeps the background from its layout.
     */
    public int backgroundRes;

    public TintedSpinnerAdapter(Context context) {
        this.context = context;
    }

    abstract public T getRawItem(int position);
    abstract public List<T> getItems();

    @Override
    abstract public T getItem(int position);

    @Override
    abstract public int getCount();

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TextView tv;
        // Color, background and direction are set only when a row is inflated; recycled rows keep
        // what they got then, so later changes to textColor or backgroundRes reach only newly
        // inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ms_list_item, parent, false);
            tv = convertView.findViewById(R.id.tv_tinted_spinner);
            tv.setTextColor(textColor);
            if (backgroundRes != 0) {
                tv.setBackgroundResource(backgroundRes);
            }
            if (context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                tv.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            convertView.setTag(new ViewHolder(tv));
        } else {
            // Recycled rows carry their TextView in a ViewHolder tag, which skips findViewById.
            tv = ((ViewHolder) convertView.getTag()).text;
        }

        T item = getItem(position);

        // The row text is the item's toString, so items need a readable toString.
        tv.setText(item.toString());

        return convertView;
    }

    public static class ViewHolder {
        public TextView text;

        public ViewHolder(TextView text) {
            this.text = text;
        }
    }


}
