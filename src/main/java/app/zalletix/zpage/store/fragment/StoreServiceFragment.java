/*
 * Provides a fragment whose whole view is the inflated fragment_store_service layout.
 */
package app.zalletix.zpage.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;

public class StoreServiceFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_store_service, container, false);
    }

    @Override
    public void onRefresh() {

    }
}
