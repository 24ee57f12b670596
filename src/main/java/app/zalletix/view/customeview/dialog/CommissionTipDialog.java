/*
 * Shows a short explanation of one commission or sales figure. The constructor stores the tip type
 * and sets the layout at full width and wrapped height. initViews then binds the close, title and
 * content views and fills the title and content from that type. Types 1 to 6 select fixed Chinese
 * texts; type 4 sets only the title and leaves the content to updateHint. The close icon only
 * dismisses the dialog.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

public class CommissionTipDialog extends BaseDialog {
    private Context context;
    private ImageView closeView;
    private int tipType;
    private TextView titleView;

    private TextView contentView;
    /**
     * Fixed explanatory texts, one per tip type; updateHint rebuilds totalPaidTip.
     */
    private String pendingWithdrawalTip = "已申请提现，但后台还在处理中/未处理的金额";
    private String withdrawableTip = "可申请提现的金额，即商品所属订单状态变为已冻结后才为可提现佣金";
    private String totalWithdrawnTip = "提现成功总金额";
    private String totalPaidTip = "用户付款成功，但未到订单冻结状态（订单完成20天后订单冻结不可申请退货退款）总金额";
    private String salesTip = "今日销售额：今日00:00-24:00分享给其他用户并付款成功的订单实付金额总和；累计销售额：所有分享给其他用户并付款成功的订单实付金额总和;";

    private String commissionTip = "今日佣金今日00:00-24:00分享给其他用户并付款成功的商品佣金总和；累计佣金：所有分享给其他用户并付款成功的商品佣金总和;";

    public CommissionTipDialog(Context context,int tipType) {
        super(context);
        this.context = context;
        this.tipType = tipType;
        setLayoutRes(R.layout.dialog_commissiontip);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initViews();
    }

    /**
     * Replaces the day count in the total-paid text and shows it at once. For example, hint "15"
     * gives the same sentence with 15 where the default says 20. It needs initViews to have bound
     * contentView, which the constructor ensures.
     */
    public void updateHint(String hint) {
        totalPaidTip = "用户付款成功，但未到订单冻结状态（订单完成" + hint + "天后订单冻结不可申请退货退款）总金额";
        contentView.setText(totalPaidTip);
    }

    public static CommissionTipDialog newInstance(Context context, int tipType) {
        Bundle args = new Bundle();
        CommissionTipDialog dialog = new CommissionTipDialog(context, tipType);
        return dialog;
    }

    public void initViews() {
        closeView = (ImageView) findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        titleView = (TextView) findViewById(io.rong.imkit.R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        closeView.setOnClickListener(this::onCloseClick);
        // A tipType outside 1 to 6 matches no case and leaves the layout's default title and
        // content.
        switch (tipType) {
            case 1:
                titleView.setText("累计提现");
                contentView.setText(totalWithdrawnTip);
                break;
            case 2:
                titleView.setText("可提现");
                contentView.setText(withdrawableTip);
                break;
            case 3:
                titleView.setText("提现中");
                contentView.setText(pendingWithdrawalTip);
                break;
            case 4:
                titleView.setText("待结算");
                break;
            case 5:
                titleView.setText("佣金");
                contentView.setText(commissionTip);
                break;
            case 6:
                titleView.setText("销售额");
                contentView.setText(salesTip);
                break;
        }
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
