/*
 * Fetches the cart item count and stores it in ShopNumManager with 99 as the second value. When a
 * badge view is bound, it also shows the count there.
 */
package app.zalletix.common;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.zalletix.api.ApiServices;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.zpage.decoration.module.ShopNumManager;

/**
 * 数量角标
 */
public class UnreadBadge {
    public void refreshBadge() {
        // Passing null updates ShopNumManager without touching any view.
        bindBadge(null);
    }

    /**
     * 数量角标配置
     * @param badge 绑定的角标view
     */
    @SuppressLint("CheckResult")
    public void bindBadge(final TextView badge) {
        ApiServices.apiService.getShopNum()
                .subscribe(new BaseObserver<Integer>(){
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Integer integer) {
                        ShopNumManager.getInstance().setShopNum(integer+"", String.valueOf(99));
                        if (null != badge) {
                            // Counts of 1 to 99 show as digits and anything above 99 shows "99+",
                            // so 150 reads "99+". Zero or less hides the badge with INVISIBLE,
                            // which keeps its layout space.
                            if (integer > 0) {
                                badge.setVisibility(View.VISIBLE);
                                if (integer > 99) {
                                    badge.setText("99+");
                                } else {
                                    badge.setText(integer + "");
                                }
                            } else {
                                badge.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }
}
