/* Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.map.Overlay): a layer of the map. */
package com.baidu.mapapi.map;

public class Overlay {
}
