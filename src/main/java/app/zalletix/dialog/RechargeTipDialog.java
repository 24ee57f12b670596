/*
 * Shows a non-cancelable recharge tip dialog over a 0.5 dim; its message is set through
 * setTipText, and its close button dismisses it.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 充值tip view
 */
public class RechargeTipDialog extends BaseDialog {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.disBt)
    ImageView disBt;

    public RechargeTipDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rechage_tip, null);
        ButterKnife.bind(this, view);

        // Chained BaseDialog settings: the inflated view becomes the content, with a 0.5 dim, and
        // the dialog is not cancelable.
        contentView(view)
                .dimAmount(.5f)
                .cancelable(false);
    }

    @SuppressLint("SetTextI18n")
    public void setTipText(String text){
        // Binding happens in the constructor, so this can be called at any time after
        // construction; the given text replaces whatever the layout showed.
        if (tip!=null){
            tip.setText(text);
        }
    }

    @OnClick({R.id.disBt})
    public void onClick(View v) {
        switch (v.getId()) {
            // This case uses the id from app.eldatix.wanjiahui.R, while the annotation names
            // app.zalletix.R.
            case app.eldatix.wanjiahui.R.id.disBt:
                dismiss();
                break;

            default:
                break;
        }
    }
}
