/*
 * Groups the options offered for one platform: its bind info, its list of DMItem configs, whether
 * it is enabled, and its name, icon and selection flag.
 */
package com.evtator.water.wd.modle;

import java.io.Serializable;
import java.util.ArrayList;

public class DMPlatformItem  implements Serializable {

    public DMBindsItem bind;
    /**
     * getConfigs returns this same list, not a copy, so changes made through it alter the item; it
     * stays null if never set.
     */
    public ArrayList<DMItem> configs;
    public boolean enable;
    public String icon;
    public String name;
    public int platform;
    /**
     * This selection flag is separate from the isSelect of each DMItem in configs, and nothing
     * here keeps them in sync.
     */
    public boolean isSelect;

    public DMBindsItem getBind() {
        return bind;
    }

    public void setBind(DMBindsItem bind) {
        this.bind = bind;
    }

    public ArrayList<DMItem> getConfigs() {
        return configs;
    }

    public void setConfigs(ArrayList<DMItem> configs) {
        this.configs = configs;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
