/*
 * Confirmation dialog that shows invoice details before submitting. The constructor inflates the
 * layout and lets ButterKnife fill the @BindView fields and route tvCancel and tvConfirm to
 * onClick through InvoiceSubmitDialog_ViewBinding. It then installs the view as centered content
 * that ignores outside touches. Callers then fill in the details with setInvoiceInfo and register
 * the callback.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.base.BaseDialog;
import com.belrotia.point.BuriedPointManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InvoiceSubmitDialog extends BaseDialog {

    @BindView(R.id.tvHeadContent)
    TextView tvHeadContent;

    @BindView(R.id.tvDiscernContent)
    TextView tvDiscernContent;

    @BindView(R.id.tvMail)
    TextView tvMail;

    @BindView(R.id.tvPhoneContent)
    TextView tvPhoneContent;

    @BindView(R.id.constraintDiscern)
    RelativeLayout constraintDiscern;


    private Context context;
    private ResultCallback<String> callback;

    public InvoiceSubmitDialog(Context context) {
        super(context, R.style.dialog_common);
        this.context = context;
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_invoice_submit, null);
        // Binding happens before setLayoutView, so the fields are ready as soon as the constructor
        // returns.
        ButterKnife.bind(this, view);
        setLayoutView(view).setOutsideCancelable(false);
        setDialogGravity(DialogGravity.CENTER);
    }

    @OnClick({R.id.tvCancel, R.id.tvConfirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                BuriedPointManager.getInstance().trackEvent(context,"flill in_submit_cancle_click");
                break;
            case R.id.tvConfirm:
                if (callback != null) {
                    callback.onNext(null);
                }
                dismiss();
                break;
        }
    }

    public void setCallback(ResultCallback<String> callback) {
        this.callback = callback;
    }

    /**
     * The parameters share the field names, hence the explicit this. isHideDiscern true removes
     * the whole constraintDiscern row with GONE instead of leaving a gap.
     */
    public void setInvoiceInfo(String tvHeadContent, String tvDiscernContent, String tvMail, String tvPhoneContent, boolean isHideDiscern){
        this.tvHeadContent.setText(tvHeadContent);
        this.tvDiscernContent.setText(tvDiscernContent);
        this.tvMail.setText(tvMail);
        this.tvPhoneContent.setText(tvPhoneContent);
        if (isHideDiscern){
            constraintDiscern.setVisibility(View.GONE);
        }else {
            constraintDiscern.setVisibility(View.VISIBLE);
        }
    }
}
