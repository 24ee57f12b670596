/*
 * Process-wide gate in front of LocationClient. requestLocation starts a new client when no
 * request has been made yet, or when at least 2000 ms have passed since the last start. Otherwise
 * it only clears the enabled flag and never calls the callback. The start time is static and is
 * stamped in startClient, so the window runs from the last actual start.
 */
package app.draleria.maplocation;

import android.content.Context;

import java.util.Date;

public class LocationRequester {
	private static LocationRequester instance;
	private static Date lastRequestTime;
	private static LocationInfo cachedInfo;	//缓存的定位信息
	private LocationClient locationClient;
	private LocationClient.LocationCallback callback;
	public final String tooFrequentMessage = "定位请求时间过于短，不执行定位请求！";
	private boolean enabled = true;

	public static LocationRequester getInstance() {
		if (instance == null) {
			instance = new LocationRequester();
		}
		return instance;
	}

	/**
	 *
	 * 请求定位
	 *
	 * */
	public void requestLocation(Context ctx, LocationClient.LocationCallback callback) {
		Date currentTime = new Date();

		if (getLastRequestTime() == null) {//如果上一次定位时间为空
			this.callback = callback;
			startClient(ctx);
			return;
		}
		//判断两次定位时间间隔小于2秒，则不执行定位
		if (currentTime.getTime() - lastRequestTime.getTime() >= 2000) {
			this.callback = callback;
			setEnabled(true);
			cachedInfo = null;
			startClient(ctx);
		} else {
			setEnabled(false);
		}
	}


	public void setLastRequestTime(Date lastRequestTime) {
		this.lastRequestTime = lastRequestTime;
	}

	public Date getLastRequestTime() {
		return lastRequestTime;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private void startClient(Context ctx) {
		// Skips only when a client exists and a cached result is present; otherwise a fresh client
		// replaces the old one, which is released first.
		if (locationClient == null || cachedInfo == null) {
			if (locationClient != null) {
				locationClient.release();
			}
			locationClient = new LocationClient(ctx);
			locationClient.setInfoListener(callback);
			locationClient.startLocation();
			setLastRequestTime(new Date());
		}
	}
}
