/*
 * Turntable setup: the list of prize SpinItems plus image strings for the wheel and pointer, each
 * exposed through a getter that returns the field directly.
 */
package com.evtator.common.api.model;

import com.evtator.common.widget.spinview.SpinItem;

import java.io.Serializable;
import java.util.List;

public class SpinConfigData implements Serializable {
    public List<SpinItem> prizes;
    public String wheelImage;
    public String pointerImage;

    public List<SpinItem> getPrizes() {
        return prizes;
    }

    public String getWheelImage() {
        return wheelImage;
    }

    public String getPointerImage() {
        return pointerImage;
    }
}
