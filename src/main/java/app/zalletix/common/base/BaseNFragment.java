/*
 * Base fragment that inflates the layout named by getLayoutId, binds its annotated views with
 * ButterKnife and then calls initViews and initData, both empty hooks here. The resumed flag turns
 * true on the first onResume and is never reset in this class.
 */
package app.zalletix.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseNFragment extends Fragment {
    // 是否已执行过 onResume
    protected boolean resumed;
    protected String className = getClass().getSimpleName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViews(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }


    protected abstract int getLayoutId();

    protected void initViews(View view) {

    }

    protected void initData() {

    }
}
