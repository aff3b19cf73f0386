/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * Something drawn on a BaiduMap (marker, line); it stays in the map's overlay list until removed.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    private Bundle extraInfo;
    private boolean visible = true;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }
}
