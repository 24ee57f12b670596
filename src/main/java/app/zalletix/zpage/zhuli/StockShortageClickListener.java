/*
 * Shared stateless click listener for a boost button whose commodity is short of stock: each tap
 * shows one fixed, delayed toast, so a single INSTANCE is reused.
 */
package app.zalletix.zpage.zhuli;

import android.view.View;

import app.zalletix.util.ToastUtils2;

final class StockShortageClickListener implements View.OnClickListener {
    public static final StockShortageClickListener INSTANCE =
            new StockShortageClickListener();

    StockShortageClickListener() {
    }

    @Override
    public final void onClick(View v) {
        ToastUtils2.getInstance().showToastDelayed("\u5e93\u5b58\u6682\u65f6\u4e0d\u8db3\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }
}
