/*
 * Sends a position as string lat and lng values; both are write-only and null until set.
 */
package app.zalletix.presenter.store;

public class StoreLocationRequest extends StoreHomeModule {
    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
