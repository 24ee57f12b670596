// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d), not served: no map tiles are drawn.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width = 10;
    int color;
    boolean dottedLine;

    public PolylineOptions add(LatLng... points) { Collections.addAll(this.points, points); return this; }

    public PolylineOptions width(float width) { this.width = width; return this; }

    public PolylineOptions color(int color) { this.color = color; return this; }

    public PolylineOptions setDottedLine(boolean dottedLine) { this.dottedLine = dottedLine; return this; }

    public List<LatLng> getPoints() { return points; }
}
