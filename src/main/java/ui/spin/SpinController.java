/*
 * Holds the wheel view and the current spin items that the background and pointer listeners reach
 * through it, and pushes each item's bitmap to the wheel.
 */
package ui.spin;

import android.graphics.Bitmap;

import app.update.AppUtils;

import com.evtator.common.widget.spinview.SpinItem;
import com.evtator.common.widget.spinview.WheelSurfView;

import java.util.ArrayList;
import java.util.List;

public class SpinController {
    public boolean loading = false;
    public List<SpinItem> cachedItems;
    public WheelSurfView wheel;
    public List<SpinItem> items;

    public SpinController(WheelSurfView wheelSurfView) {
        wheel = wheelSurfView;
    }

    /**
     * The list is stored even when empty or null, but the wheel is updated and loading cleared
     * only when AppUtils.isCollectionNotEmpty accepts it; the raw List is used as SpinItems, and
     * bitmaps go to the wheel in item order.
     */
    public void applyItems(List list) {
        this.items = list;
        if (AppUtils.isCollectionNotEmpty(list)) {
            ArrayList<Bitmap> arrayList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                arrayList.add(items.get(i).getBitmap());
            }
            WheelSurfView wheelSurfView = wheel;
            if (wheelSurfView != null) {
                wheelSurfView.setSpinItemPic(arrayList);
            }
            loading = false;
        }
    }
}
