/*
 * Shows the frag_no layout as a fragment whose close icon reports back through a
 * CloseClickListener set by its host; it keeps no other state.
 */
package app.zalletix.zpage.live;

import android.os.Bundle;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.BaseNFragment;

public class NoFragment extends BaseNFragment {

    private CloseClickListener listener;

    public static NoFragment newInstance() {
        Bundle args = new Bundle();
        NoFragment fragment = new NoFragment();
        // The bundle is empty; it is attached so the fragment has non-null arguments when the
        // system recreates it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_no;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        view.findViewById(R.id.iv_no_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping the icon does nothing.
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }


    public interface CloseClickListener {
        void onCloseClick();
    }

    public void setOnNoFragListener(CloseClickListener listener) {
        this.listener = listener;
    }

}
