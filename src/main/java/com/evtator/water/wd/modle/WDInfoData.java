/*
 * Wraps the list of platforms, each with its own config options, as the payload of WDInfoResponse.
 */
package com.evtator.water.wd.modle;

import java.io.Serializable;
import java.util.ArrayList;

public class WDInfoData  implements Serializable {

    public ArrayList<DMPlatformItem> platforms;

    public ArrayList<DMPlatformItem> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(ArrayList<DMPlatformItem> platforms) {
        this.platforms = platforms;
    }
}
