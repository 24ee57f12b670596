/*
 * Offers two text options in a wrap-content popup. Tapping one reports its label to the listener,
 * highlights it in red, greys the other and closes. Every close, whether from a tap or otherwise,
 * also calls the listener's onDismiss. The constructor colors the options from the passed type so
 * the current choice is highlighted on opening.
 */
package app.zalletix.view.customeview.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BasePopupWindow;

/**
 * 搜索选择弹窗
 */

public class SearchSelectPopWindow extends BasePopupWindow {

    private String type;
    private TextView tv_tchw;
    private TextView tv_qqjx;
    private OnPopSelelctTypeListener onPopSelelctTypeListener;

    public SearchSelectPopWindow(Context mContext, int animRes, String type, OnPopSelelctTypeListener onPopSelelctTypeListener) {
        super(mContext, R.layout.pop_search_select, animRes);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.type = type;
        this.onPopSelelctTypeListener = onPopSelelctTypeListener;

        // This needs the base constructor to have already run initView, or tv_tchw is still null.
        // Only the exact string "同城好物" highlights the first option; any other value, including
        // null, highlights the second.
        if ("同城好物".equals(type)) {
            tv_tchw.setTextColor(Color.parseColor("#f23d3d"));
            tv_qqjx.setTextColor(Color.parseColor("#e0e0e0"));
        } else {
            tv_tchw.setTextColor(Color.parseColor("#e0e0e0"));
            tv_qqjx.setTextColor(Color.parseColor("#f23d3d"));
        }
    }

    @Override
    public void initView() {
        tv_tchw = (TextView) mContentView.findViewById(R.id.tv_tchw);
        tv_qqjx = (TextView) mContentView.findViewById(R.id.tv_qqjx);
    }

    @Override
    public void initListener() {
        tv_tchw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the colors stay unchanged, but the popup still closes below.
                if (onPopSelelctTypeListener != null) {
                    onPopSelelctTypeListener.onSelelctType(tv_tchw.getText().toString());
                    tv_tchw.setTextColor(Color.parseColor("#f23d3d"));
                    tv_qqjx.setTextColor(Color.parseColor("#e0e0e0"));
                }
                dismiss();
            }
        });
        tv_qqjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopSelelctTypeListener != null) {
                    onPopSelelctTypeListener.onSelelctType(tv_qqjx.getText().toString());
                    tv_tchw.setTextColor(Color.parseColor("#e0e0e0"));
                    tv_qqjx.setTextColor(Color.parseColor("#f23d3d"));
                }
                dismiss();
            }
        });
        setOnDismissListener();
    }

    /**
     * Because dismiss fires this listener, a tap calls onSelelctType and then onDismiss.
     */
    private void setOnDismissListener() {
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                if (onPopSelelctTypeListener != null) {
                    onPopSelelctTypeListener.onDismiss();
                }
            }
        });
    }

    public interface OnPopSelelctTypeListener {

        /**
         * type is the tapped option's displayed text.
         */
        void onSelelctType(String type);

        void onDismiss();
    }
}
