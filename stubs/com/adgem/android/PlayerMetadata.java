// Stand-in for the AdGem SDK: player metadata (e.g. "playerid") sent with offer-wall requests.
package com.adgem.android;

import java.util.Map;

public class PlayerMetadata {
    private final Map<String, Object> values;

    public PlayerMetadata(Map<String, Object> values, Object extra) {
        this.values = values;
    }
}
