/*
 * Shows the coupons just issued to a new user in a vertical list with a count line, and closes
 * from the use-coupon button or by cancelling. The constructor builds the list with a decoration
 * using dp_15 spacing. showCoupons fills the adapter and then caps the list at three rows' height
 * when there are more than three coupons. onStart resizes the window to the screen width minus 20
 * dp per side each time the dialog starts.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.dialog.adapter.NewUserCouponAdapter;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class NewUserCouponDialog extends BaseDialog {
    private NewUserCouponAdapter couponAdapter;
    @BindView(R.id.couponNum)
    TextView couponNum;
    @BindView(R.id.newUserRecycleView)
    RecyclerView userRecycleView;
    @BindView(R.id.useCouponButton)
    Button useCouponButton;

    /**
     * Pixel value of dp_15, used both by the item decoration and as the gap in the capped-height
     * calculation, so the two stay consistent.
     */
    private int itemSpacing;

    public NewUserCouponDialog(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_new, null);
        ButterKnife.bind(this, view);

        withContentView(view).withCancelable(true);

        couponAdapter = new NewUserCouponAdapter();
        itemSpacing = (int) getContext().getResources().getDimension(R.dimen.dp_15);
        BaseDecoration decoration = new BaseDecoration(3, itemSpacing);
        userRecycleView.addItemDecoration(decoration);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        userRecycleView.setLayoutManager(mLayoutManager);
        userRecycleView.setAdapter(couponAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // On a 1080 px wide screen at density 3, 20 dp is 60 px, giving a window 1080 - 120 =
            // 960 px wide.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels - DimensionUtils.dipToPx(20) * 2;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void setupRecycleHeight(int itemCount, int itemMargin) {
        // Up to three coupons, the list keeps its layout height. Above that, its height is
        // replaced once after the next layout pass with the height of three rows, so the rest
        // scroll.
        if (itemCount <= 3) {
            userRecycleView.setHasFixedSize(true);
        } else {
            userRecycleView.setHasFixedSize(false);
            userRecycleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first so the height is set only once; setting
                    // layout params below would otherwise trigger it again.
                    userRecycleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (couponAdapter.getItemCount() > 0) {
                        View itemView = userRecycleView.getChildAt(0);
                        if (itemView != null) {
                            itemView.measure(0, 0);
                            // Three rows plus the two gaps between them plus vertical padding,
                            // using the first child's laid-out height. With 45 px spacing, a 200
                            // px row and no padding, that is 45*2 + 200*3 = 690 px.
                            int newHeight = itemMargin * (3 - 1) + itemView.getHeight() * 3 + userRecycleView.getPaddingTop() + userRecycleView.getPaddingBottom();
                            //新的高度
                            ViewGroup.LayoutParams layoutParams = userRecycleView.getLayoutParams();
                            layoutParams.height = newHeight;
                            userRecycleView.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    public void showCoupons(List<NewUserCouponResult> couponResultArrayList) {
        if (couponAdapter != null) {
            // The count uses the size of the passed list, which must not be null; 4 coupons give
            // "4张卡券已发放到您的账户中".
            couponNum.setText(couponResultArrayList.size() + "张卡券已发放到您的账户中");
            couponAdapter.setCoupons(couponResultArrayList);
            setupRecycleHeight(couponAdapter.getItemCount(), itemSpacing);
        }
    }

    @OnClick(R.id.useCouponButton)
    void onClick(View v) {
        if (v.getId() == R.id.useCouponButton) {
            dismiss();
        }
    }

}
