/*
 * Fragment base that requests the device location before the rest of init runs and passes the
 * result to subclass hooks. Success goes to locationSuccess. Failure shows a toast and then calls
 * locationFail.
 */
package app.zalletix.common.base;

import app.draleria.maplocation.LocationClient;
import app.draleria.maplocation.LocationInfo;
import app.draleria.maplocation.LocationRequester;
import app.draleria.bussinessutils.utils.ToastUtils;

public abstract class BaseLocationFragment extends BaseFragment {

    @Override
    public void init() {
        // The request is sent before super.init(), so the base setup does not wait for a result.
        doGetLocation();
        super.init();
    }

    public void doGetLocation() {
        LocationRequester.getInstance().requestLocation(mContext, new LocationClient.LocationCallback() {
            @Override
            public void onLocationSuccess(LocationInfo locationInfo) {
                locationSuccess(locationInfo);

            }

            @Override
            public void onLocationFailed() {
                ToastUtils.init().show("定位失败");
                locationFail();
            }

            // A missing permission calls neither hook, so subclasses get no callback in that case.
            @Override
            public void onNoPermission() {
            }
        });
    }

    public abstract void locationSuccess(LocationInfo locationInfo);

    public abstract void locationFail();

    @Override
    public void onRefresh() {

    }
}
