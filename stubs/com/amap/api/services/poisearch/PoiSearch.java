// Stand-in for the AMap search SDK (com.amap.api.services), not served: the POI service searches a small
// place list of its own. A search answers once, with code 1000 and the places that match the keyword
// (in the name or the street), the city (its name, city code or district code) and the bound.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    public static final int NO_RESULT_CODE = 1901;
    /** The places: name, street, province, province code, city, city code, district, district code, latitude, longitude. */
    private static final Object[][] PLACES = {
            {"万达广场", "长治路与长风街交叉口", "山西省", "140000", "太原市", "0351", "小店区", "140105", 37.800, 112.570},
            {"长风商务区", "长风街", "山西省", "140000", "太原市", "0351", "小店区", "140105", 37.820, 112.560},
            {"柳巷", "柳巷南路", "山西省", "140000", "太原市", "0351", "迎泽区", "140106", 37.865, 112.565},
            {"迎泽公园", "迎泽大街", "山西省", "140000", "太原市", "0351", "迎泽区", "140106", 37.858, 112.553},
            {"万达广场", "建国路93号", "北京市", "110000", "北京市", "010", "朝阳区", "110105", 39.908, 116.474},
    };
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int size) { this.pageSize = size; }

        public void setPageNum(int pageNum) { this.pageNum = pageNum; }

        public void setCityLimit(boolean limit) { this.cityLimit = limit; }

        public String getQueryString() { return query; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) { this.bound = bound; }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) { this.listener = listener; }

    /**
     * Only pageSize is read from the query. The category, page number and city limit are ignored,
     * so this stub always returns the first page and always keeps to the city when one is given.
     * The SDK filters by category, pages by pageNum and, without a city limit, may return places
     * outside the city.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String key = query.query == null ? "" : query.query.trim();
        String city = query.city == null ? "" : query.city.trim();
        for (int i = 0; i < PLACES.length; i++) {
            Object[] p = PLACES[i];
            if (!key.isEmpty() && !((String) p[0]).contains(key) && !((String) p[1]).contains(key)) continue;
            if (!city.isEmpty() && !((String) p[4]).startsWith(city) && !city.equals(p[5]) && !city.equals(p[7])) continue;
            if (bound != null && metres(bound.center, (double) p[8], (double) p[9]) > bound.radiusInMeters) continue;
            if (found.size() == query.pageSize) break;
            found.add(place(i));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(found), 1000);
        });
    }

    /** The listed place nearest to a point, with its region (as the shop's back end finds the region of an address). */
    public static PoiItem nearest(double lat, double lng) {
        LatLonPoint at = new LatLonPoint(lat, lng);
        int best = 0;
        for (int i = 1; i < PLACES.length; i++) {
            if (metres(at, (double) PLACES[i][8], (double) PLACES[i][9]) < metres(at, (double) PLACES[best][8], (double) PLACES[best][9])) best = i;
        }
        return place(best);
    }

    private static PoiItem place(int i) {
        Object[] p = PLACES[i];
        PoiItem item = new PoiItem("P" + i, new LatLonPoint((double) p[8], (double) p[9]), (String) p[0], (String) p[1]);
        item.setProvinceName((String) p[2]);
        item.setProvinceCode((String) p[3]);
        item.setCityName((String) p[4]);
        item.setCityCode((String) p[5]);
        item.setAdName((String) p[6]);
        item.setAdCode((String) p[7]);
        return item;
    }

    private static double metres(LatLonPoint from, double lat, double lng) {
        double a = Math.toRadians(from.getLatitude()), b = Math.toRadians(lat);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng - from.getLongitude()) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
