/*
 * General prompt dialog with an optional title, content, a left/right button pair and a centre
 * button. The constructor sets the layout and centered gravity. bindContent then finds the views,
 * wires all three buttons to onClick and hides each part whose text is empty. A click reaches the
 * registered OnHintClickListener, or an OnItemClickListener adapted into one, and then dismisses
 * the dialog. The colour, bold and getter methods adjust the bound views after construction.
 */
package app.zalletix.view.customeview.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.StringUtils;

public class HintDialog extends BaseDialog implements View.OnClickListener {

    private TextView contentView;
    private TextView titleView;
    private TextView leftView;

    private TextView rightView;
    private TextView centerView;
    private LinearLayout buttonLayout;

    private OnHintClickListener listener;

    public HintDialog(Context context, String title, String content, String leftName, String rightName, String centerName) {
        super(context, R.style.dialog_common);
        setLayoutRes(R.layout.dialog_hint);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setDialogGravity(DialogGravity.CENTER);
        bindContent(context, title, content, leftName, rightName, centerName);
    }

    /**
     * Can be called again to rebind new texts. Each call also enables cancelling by an outside
     * touch and by back.
     */
    public void bindContent(Context context, String title, String content, String leftName, String rightName, String centerName) {
        setOutsideCancelable(true);
        setCancelable(true);
        titleView = findViewById(io.rong.imkit.R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        leftView = findViewById(app.eldatix.wanjiahui.R.id.tv_left);
        rightView = findViewById(app.eldatix.wanjiahui.R.id.tv_right);
        centerView = findViewById(R.id.tv_centre);
        buttonLayout = findViewById(R.id.ll_left_right);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        centerView.setOnClickListener(this);

        if (StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (StringUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(content);
        }

        // The pair shows only when both names are present. For example, leftName "Cancel" with an
        // empty rightName hides both buttons, leaving only the centre button if centerName is set.
        if (StringUtils.isEmpty(leftName) || StringUtils.isEmpty(rightName)) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            leftView.setText(leftName);
            rightView.setText(rightName);
        }

        if (StringUtils.isEmpty(centerName)) {
            centerView.setVisibility(View.GONE);
        } else {
            centerView.setVisibility(View.VISIBLE);
            centerView.setText(centerName);
        }
    }

    public void setOnItemClickListener(OnHintClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing, not even dismiss, so the dialog stays open
        // until it is cancelled.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case app.eldatix.wanjiahui.R.id.tv_left:
                listener.onLeftClick();
                break;
            case app.eldatix.wanjiahui.R.id.tv_right:
                listener.onRightClick();
                break;
            case R.id.tv_centre:
                listener.onCenterClick();
                break;
        }
        // The listener runs before dismissal for each recognised button.
        dismiss();
    }

    /** The listener in the form most screens give it: told of the left, right and centre button. */
    public interface OnItemClickListener {
        void onLeftClickListener();

        void onRightClickListener();

        void onCentreClickListener();
    }

    /**
     * Adapts the OnItemClickListener form by wrapping it in an OnHintClickListener that forwards
     * each button to the matching method. It replaces any listener set before, since only one is
     * stored.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemClickListener(new OnHintClickListener() {
            @Override
            public void onLeftClick() {
                listener.onLeftClickListener();
            }

            @Override
            public void onRightClick() {
                listener.onRightClickListener();
            }

            @Override
            public void onCenterClick() {
                listener.onCentreClickListener();
            }
        });
    }

    /**
     * setLeftColor and setRightColor only forward to the text-colour setters, which need
     * bindContent to have bound the views.
     */
    public void setLeftColor(@ColorInt int color) {
        setLeftTextColor(color);
    }

    public void setRightColor(@ColorInt int color) {
        setRightTextColor(color);
    }

    public void setLeftTextColor(@ColorInt int color) {
        leftView.setTextColor(color);
    }

    public void setRightTextColor(@ColorInt int color) {
        rightView.setTextColor(color);
    }

    /**
     * Fake bold draws thicker strokes through the view's Paint instead of switching typeface;
     * rightBold forwards here.
     */
    public void boldRightText() {
        if (null != rightView) {
            rightView.getPaint().setFakeBoldText(true);
        }
    }

    public void rightBold() {
        boldRightText();
    }

    public void leftBold() {
        if (null != leftView) {
            leftView.getPaint().setFakeBoldText(true);
        }
    }

    /**
     * Listener called by onClick, with one method per button, before the dialog dismisses.
     */
    public interface OnHintClickListener {
        void onLeftClick();

        void onRightClick();

        void onCenterClick();
    }

    /**
     * Expose the bound views so callers can restyle them beyond the given setters.
     */
    public TextView getRightView() {
        return rightView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public void setCenterTextColor(@ColorInt int color) {
        centerView.setTextColor(color);
    }
}
