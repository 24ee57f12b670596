/*
 * Header for the phone-change flow, inflated from layout_alter_top with its text and divider views
 * bound by ButterKnife. After a verified code, step one calls showReplaceIcon(true), which changes
 * the first divider's background and places an icon above the phone text.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class AlterTopLayout extends FrameLayout {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.line)
    View Line;
    @BindView(R.id.line1)
    View Line1;

    public AlterTopLayout(@NonNull Context context) {
        super(context);
        initView();
    }

    public AlterTopLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlterTopLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_alter_top, this, true);
        ButterKnife.bind(this,inflate);
    }

    /**
     * 显示绑定手机
     */
    public void showReplaceIcon(boolean replaceIcon){
        // Passing false changes nothing, so this method cannot revert the header.
        if(replaceIcon){
            Line.setBackgroundResource(R.drawable.bg_rd_f2_f2_2p_v);
            Drawable start = getResources().getDrawable(R.drawable.icon_replace_binding);
            // Compound drawables need explicit bounds; here the icon is sized to its minimum width
            // and height before it goes into the top slot.
            start.setBounds(0, 0, start.getMinimumWidth(), start.getMinimumHeight());
            tvPhone.setCompoundDrawables(null,start,null,null);
        }
    }
}
