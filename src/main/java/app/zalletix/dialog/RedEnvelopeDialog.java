/*
 * Shows a non-cancelable dialog that hosts a RedEnvelopeView displaying one received coupon. show
 * starts the view's animations and dismiss stops them. The view can also close the dialog itself
 * by completing the ResultCallback it receives as its dismiss observer.
 */
package app.zalletix.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.RreceiveBean;
import app.zalletix.view.customeview.RedEnvelopeView;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

/**
 * 红包弹窗
 */
public class RedEnvelopeDialog extends BaseDialog {

    @BindView(R.id.redEnvelopeView)
    RedEnvelopeView redEnvelopeView;

    public RedEnvelopeDialog(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_red_envelope, null);
        ButterKnife.bind(this, view);
        contentView(view).cancelable(false);
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        windowWidth(-1);

        // When the view signals completion, the dialog closes, and because this goes through
        // dismiss, the animators stop as well.
        redEnvelopeView.setDismissObserver(new ResultCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                dismiss();
            }
        });
    }

    /**
     * 设置数据源,取第一条固定
     */
    public void setReceiveBeans(List<RreceiveBean> receiveBeans) {
        // Only the first entry is shown; a null or empty list leaves the current coupon unchanged.
        if (!ListUtils.isEmpty(receiveBeans)) {
            RreceiveBean rreceiveBean = receiveBeans.get(0);
            redEnvelopeView.setCoupon(rreceiveBean);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (redEnvelopeView != null) redEnvelopeView.stopAnimators();
    }

    @Override
    public void show() {
        super.show();
        // The animations start after super.show, so they run on a dialog that is already visible.
        if (redEnvelopeView != null) redEnvelopeView.startAnimations();
    }

    @OnClick({R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;

            default:
                break;
        }
    }
}
