/*
 * Shows the detail of one balance record, which arrives as a Parcelable extra together with an int
 * type. Companion.start packs the "bean" and "type" extras that initView reads back.
 * setContentView is overridden so the layout is inflated through data binding, and the record and
 * type are then bound straight into the layout. The title reads "充值详情" when type is 1 and "消费详情"
 * for any other value, including the default 0 when no type is passed.
 */
package app.zalletix.zpage.balance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.databinding.ActivityBalanceRecordDetailBinding;
import app.zalletix.entity.resulte.BalanceDetailItemEntity;

import java.util.HashMap;

/**
 * 交易记录详情
 */
public final class BalanceRecordDetailActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    private ActivityBalanceRecordDetailBinding binding;
    /**
     * Maps view id to view for _$_findCachedViewById. It is created on first use.
     */
    private HashMap _$_findViewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_balance_record_detail, R.layout.title_default);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Calls the View overload of setContentView, not this int override, so the call does not
        // recurse. The binding is set before initView uses it.
        binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        setContentView(binding.getRoot());
    }

    @Override
    public void initView() {
        super.initView();
        binding.setItem((BalanceDetailItemEntity) getIntent().getParcelableExtra("bean"));
        // When the extra is missing, the type defaults to 0, which gets the "消费详情" title.
        int type = getIntent().getIntExtra("type", 0);
        binding.setType(type);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tv_title);
        titleView.setText(type == 1 ? "充值详情" : "消费详情");
    }

    /**
     * Looks up a view by id once and keeps it. A null result is also stored, but get then returns
     * null again, so a missing id is looked up on every call.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * The entity must implement Parcelable. Otherwise the cast fails before the activity
         * starts.
         */
        public final void start(Context context, BalanceDetailItemEntity entity, int type) {
            Intent intent = new Intent(context, BalanceRecordDetailActivity.class);
            intent.putExtra("bean", (Parcelable) entity);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
