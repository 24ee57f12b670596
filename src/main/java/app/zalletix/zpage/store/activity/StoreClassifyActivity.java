/*
 * Opened through start, it places one StoreClassifyFragment in fl_store_classify and makes it show
 * its back button, whether the fragment is new or was restored from saved state.
 */
package app.zalletix.zpage.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;

/**
 * The store's categories as a screen of their own: hosts the categories tab's fragment with its
 * back button shown.
 */
public class StoreClassifyActivity extends BaseActivity {

    /**
     * The intent has no flags, so the context must be able to start an activity without
     * FLAG_ACTIVITY_NEW_TASK, as an Activity can.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, StoreClassifyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store_classify, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // A fragment restored with the activity's state stays, with its back button shown again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_store_classify) instanceof StoreClassifyFragment) {
            ((StoreClassifyFragment) getSupportFragmentManager().findFragmentById(R.id.fl_store_classify)).showBack();
            return;
        }
        StoreClassifyFragment fragment = new StoreClassifyFragment();
        fragment.showBack();
        // Commit is asynchronous, so the fragment is attached after this method returns, not while
        // it runs.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_store_classify, fragment).commit();
    }
}
