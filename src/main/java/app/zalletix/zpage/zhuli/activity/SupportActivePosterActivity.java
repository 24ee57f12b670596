/*
 * Shows a poster screen and saves it to the device as an image. onCreate sets the content and
 * title layouts, then wires the save button. A tap asks for storage write permission. When it is
 * granted, the rl_shot container is captured to a bitmap and passed to ScreenShotUtils. A
 * non-empty saved path shows a success toast and closes the screen. An empty path shows a retry
 * toast and leaves the screen open. Views are found through a per-activity id cache.
 */
package app.zalletix.zpage.zhuli.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.permission.PermissionCallback;
import app.zalletix.common.permission.PermissionManager;
import app.zalletix.util.ScreenShotUtils;
import app.zalletix.util.ToastUtils2;

import java.util.HashMap;

public final class SupportActivePosterActivity extends BaseActivity {
    /**
     * Created on the first findViewCached call and keyed by view id; it is never cleared, so
     * entries live as long as the activity.
     */
    private HashMap viewCache;

    @Override
    public void initView() {
        super.initView();
        // tv_title comes from the title_default layout passed to the three-argument onCreate.
        TextView textView = (TextView) this.findViewCached(R.id.tv_title);
        textView.setText("\u9080\u8bf7\u597d\u53cb");
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Called from onCreate only after the layouts are set; an earlier call would look up the save
     * button before it exists.
     */
    private final void bindSaveClick() {
        ((TextView) this.findViewCached(R.id.save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On denial only a toast is shown and nothing is captured.
                PermissionManager.getInstance().requestPermission(SupportActivePosterActivity.this, new PermissionCallback() {
                    @Override
                    public void onGranted(String permission) {
                        SupportActivePosterActivity.savePosterFor(SupportActivePosterActivity.this);
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils2.getInstance().showToast("\u6743\u9650\u83b7\u53d6\u5931\u8d25\uff0c\u65e0\u6cd5\u4fdd\u5b58\u5230\u624b\u673a");
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        });
    }

    private final void savePoster() {
        // If the capture yields null, the method returns silently with no toast.
        Bitmap bitmap = ScreenShotUtils.captureView((RelativeLayout) this.findViewCached(R.id.rl_shot));
        if (bitmap != null) {
            ScreenShotUtils.saveScreenShot(bitmap, "", "", true, new ResultCallback<String>() {
                @Override
                public void onNext(String path) {
                    super.onNext(path);
                    // The callback reports the outcome through the path alone, so an empty path is
                    // the only failure signal handled here.
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils2.getInstance().showToast("保存失败，请重试");
                    } else {
                        ToastUtils2.getInstance().showToast("保存成功");
                        // The screen closes only on success, so after a failure the user can tap
                        // save again.
                        SupportActivePosterActivity.this.finishAnimation();
                    }
                }
            });
        }
    }

    // Looks each view up once by id and keeps it for later calls.
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // A null result from findViewById is stored too, but get then returns null again, so that
        // id is looked up again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before bindSaveClick, since the save button lives in the content layout.
        this.onCreate(bundle, R.layout.layout_support_active, R.layout.title_default);
        this.bindSaveClick();
    }

    /**
     * Static entry point so the anonymous permission callback can call the private savePoster.
     */
    public static final void savePosterFor(SupportActivePosterActivity supportActivePosterActivity) {
        supportActivePosterActivity.savePoster();
    }
}
