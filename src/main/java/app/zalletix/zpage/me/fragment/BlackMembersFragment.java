/*
 * Inflates its layout through the base class's onCreateView with two boolean options and adds no
 * work of its own: init only defers to the base, and onRefresh does nothing.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;

public class BlackMembersFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_back_members, false, true);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onRefresh() {

    }
}
