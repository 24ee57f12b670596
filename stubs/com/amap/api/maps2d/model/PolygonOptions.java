// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), not served: no map tiles are drawn.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolygonOptions {
    final List<LatLng> points = new ArrayList<>();
    int fillColor;
    int strokeColor;
    float strokeWidth = 10;

    public PolygonOptions add(LatLng... points) { Collections.addAll(this.points, points); return this; }

    public PolygonOptions fillColor(int color) { this.fillColor = color; return this; }

    public PolygonOptions strokeColor(int color) { this.strokeColor = color; return this; }

    public PolygonOptions strokeWidth(float width) { this.strokeWidth = width; return this; }

    public List<LatLng> getPoints() { return points; }
}
