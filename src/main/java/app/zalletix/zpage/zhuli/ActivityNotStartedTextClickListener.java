/*
 * Shared stateless click listener for a row's button text: each tap shows the same fixed, delayed
 * toast as the row listener, so one INSTANCE serves every row.
 */
package app.zalletix.zpage.zhuli;

import android.view.View;

import app.zalletix.util.ToastUtils2;

final class ActivityNotStartedTextClickListener implements View.OnClickListener {
    public static final ActivityNotStartedTextClickListener INSTANCE =
            new ActivityNotStartedTextClickListener();

    ActivityNotStartedTextClickListener() {
    }

    @Override
    public final void onClick(View v) {
        ToastUtils2.getInstance().showToastDelayed("\u52a9\u529b\u6d3b\u52a8\u8fd8\u672a\u5f00\u59cb");
    }
}
