/*
 * Inflates layout_deposit into itself and binds six text views for deposit and final-payment
 * content and amounts, exposing them only as package-private fields. The layout holds no logic of
 * its own. ButterKnife.bind assigns the fields through DepositLayout_ViewBinding.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DepositLayout extends FrameLayout {
    @BindView(R.id.tvDepositContent)
    TextView tvDepositContent;
    @BindView(R.id.tvDepositPrice)
    TextView tvDepositPrice;
    @BindView(R.id.tvDepositBackPrice)
    TextView tvDepositBackPrice;
    @BindView(R.id.tvFinaPayContent)
    TextView tvFinaPayContent;
    @BindView(R.id.tvFinaPrice)
    TextView tvFinaPrice;
    @BindView(R.id.tvFinaBackPrice)
    TextView tvFinaBackPrice;

    public DepositLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public DepositLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DepositLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        // The third argument attaches the inflated layout to this view, so the bound views are its
        // children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_deposit,this,true);
        ButterKnife.bind(this, inflate);
    }
}
