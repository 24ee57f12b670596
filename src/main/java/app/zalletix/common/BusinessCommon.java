/*
 * Fetches the shopping-cart item count from the server. The count always goes to NumHelper with a
 * cap of "99", and it is also shown in a badge TextView when one is given.
 */
package app.zalletix.common;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.remote.NetFactory;
import app.zalletix.zpage.decoration.help.NumHelper;

public class BusinessCommon {

    public void getShopCarNum() {
        getShopCarNum(null);
    }

    /** Shows the cart count in that view (getShopCarNum) for the screen. */
    public void setShopCarNum(android.app.Activity activity, TextView tvCartNum) {
        getShopCarNum(tvCartNum);
    }

    @SuppressLint("CheckResult")
    public void getShopCarNum(TextView tvCartNum) {
        NetFactory.SERVICE_API.getCartNum().subscribe(new SuccessObserver<Integer>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Integer shoppingCartCount) {
                // NumHelper gets the raw count as text plus the cap, whatever the badge shows.
                NumHelper.getInstance().onNumChange(shoppingCartCount + "", String.valueOf(99));
                if (tvCartNum != null) {
                    // A count of zero or less hides the badge with INVISIBLE, which keeps its
                    // layout space; 150 shows "99+", and 42 shows "42".
                    if (shoppingCartCount > 0) {
                        tvCartNum.setVisibility(View.VISIBLE);
                        if (shoppingCartCount > 99) {
                            tvCartNum.setText("99+");
                        } else {
                            tvCartNum.setText(shoppingCartCount + "");
                        }
                    } else {
                        tvCartNum.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }

}
