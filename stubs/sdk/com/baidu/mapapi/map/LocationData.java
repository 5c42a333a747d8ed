/* Stand-in for the Baidu map SDK 2.x (com.baidu.mapapi.map.LocationData): the fix the location layer shows. */
package com.baidu.mapapi.map;

public class LocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;
}
