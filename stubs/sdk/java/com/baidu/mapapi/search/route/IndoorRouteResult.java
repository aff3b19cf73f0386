/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves.
 * Result type of a search the app never starts; it only appears in the listener.
 */
package com.baidu.mapapi.search.route;

public class IndoorRouteResult {
}
