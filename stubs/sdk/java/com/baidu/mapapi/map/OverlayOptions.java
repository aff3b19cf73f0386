/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * Description of an overlay; BaiduMap.addOverlay turns it into the overlay itself.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
