/*
 * A compound view that inflates the commission summary layout into itself and opens
 * MyCommissionActivity when tapped. All three constructors call the same initView, so the view
 * behaves alike whether it is built in code or from XML. bindCommission then fills the three
 * amount labels from a CommissionBean.
 */
package app.zalletix.zpage.commission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.CommissionBean;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CommissionMeLayout extends LinearLayout {

    @BindView(R.id.tv_total_commission)
    TextView tvTotalCommission;
    @BindView(R.id.tv_today_sale)
    TextView tvTodaySale;
    @BindView(R.id.tv_today_commission)
    TextView tvTodayCommission;
    @BindView(R.id.rl_myCommission)
    RelativeLayout rlMyCommission;
    public CommissionMeLayout(Context context) {
        super(context);
        initView(context);
    }

    public CommissionMeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommissionMeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's contents directly under this
        // LinearLayout. ButterKnife.bind must follow before any call to bindCommission, or the
        // label fields are still null.
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_mine_commission, this);
        ButterKnife.bind(this, layout);
        // The listener sits on the whole layout, so a tap anywhere inside it opens the commission
        // screen.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCommissionActivity.start(getContext());
            }
        });
    }

    public void bindCommission(CommissionBean commission) {
        // commission must be non-null. Each value is joined to the yen sign as-is, so a getter
        // that returns a null object shows the word null.
        tvTotalCommission.setText("¥"+commission.getTotalCommission());
        tvTodaySale.setText("¥"+commission.getTodaySaleAmount());
        tvTodayCommission.setText("¥"+commission.getTodayCommission());
    }
}
