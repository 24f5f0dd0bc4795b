package com.evtator.common.widget.spinview;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * One prize slot of the wheel, as /turntable/config sends it. The bitmap is the loaded icon; it is
 * transient, so it is not written when the config is cached as JSON.
 */
public class SpinItem implements Serializable {

    public int id;
    public String name;
    public String nameColor;
    public String bgStartColor;
    public String bgEndColor;
    public String icon;
    public transient Bitmap bitmap;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameColor() {
        return nameColor;
    }

    public String getBgStartColor() {
        return bgStartColor;
    }

    public String getBgEndColor() {
        return bgEndColor;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
