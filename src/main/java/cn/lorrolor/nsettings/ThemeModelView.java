/*
 * Preview tile for one theme index in the theme picker: it shows the theme's name and preview
 * drawable and, on click, broadcasts its index on the CHANGE_THEME observer. Every tile and the
 * picker listen on that channel, so each tile compares the broadcast index with its own, shows the
 * selected or unselected marker, and the matching tile applies the theme.
 */
package cn.lorrolor.nsettings;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.common.XNThemeManager;
import cn.lorrolor.utils.entity.ObMsgBean;

import com.lorrolor.xnchatui.R;

/**
 * 设置预览小窗
 *
 */
public class ThemeModelView extends LinearLayout implements View.OnClickListener, ObserverTools.OnObserverToolListener {

    private Context context;
    private ImageView mIvPreview;
    private RelativeLayout mRlPreview;
    private TextView mPreview;
    private XNThemeManager themeManager;
    private int themeValue;

    public ThemeModelView(Context context) {
        super(context);
        onCreate(context);
    }

    public ThemeModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public ThemeModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.nt_view_theme_model, this);
        initView();
    }

    private void initView() {
        mRlPreview = (RelativeLayout) findViewById(R.id.rl_preview);
        mPreview = (TextView) findViewById(R.id.preview);
        mIvPreview = (ImageView) findViewById(R.id.iv_preview);
        mRlPreview.setOnClickListener(this);
        themeManager = new XNThemeManager();
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME)
                .addXNObserver(context, this);
    }

    /**
     * 设置显示皮肤
     */
    public void setThemeValue(int themeValue) {
        this.themeValue = themeValue;
        // Index 0 uses the built-in default name and preview; index N looks up nt_skin_string_N
        // and nt_skin_preview_N by name, e.g. 2 gives nt_skin_string_2, so each nonzero index
        // needs both resources or loading id 0 throws.
        int nameId = themeValue == 0 ? R.string.nt_default : getResources().getIdentifier("nt_skin_string_" + themeValue, "string", getContext().getPackageName());
        int drawableId = themeValue == 0 ? R.drawable.nt_preview_classsical : getResources().getIdentifier("nt_skin_preview_" + themeValue, "drawable", getContext().getPackageName());
        mPreview.setText(getResources().getString(nameId));
        mPreview.setBackground(getResources().getDrawable(drawableId));
        // Dark grey text on the default preview, white on the skin previews.
        mPreview.setTextColor(Color.parseColor(themeValue == 0 ? "#606060" : "#ffffff"));
    }

    public void setSelectTheme(int theme) {
        saveTheme(theme);
    }

    /**
     * 更新皮肤
     */
    private void saveTheme(int themeValue) {
        // -1 means deselected: it shows the empty marker and skips changeTheme; any other value
        // shows the selected marker and applies that theme.
        mIvPreview.setImageResource(themeValue == -1 ? R.drawable.nt_camera_select_none : R.drawable.nt_camera_select);
        if (themeValue != -1) {
            themeManager.changeTheme(themeValue);
        }
    }

    @Override
    public void onClick(View view) {
        // Sends this tile's index; the tile itself reacts only through onNext, like every other
        // listener.
        ObserverTools.getInstance(ObMsgBean.CHANGE_THEME).setMsg(ObMsgBean.CHANGE_THEME, themeValue);
    }

    @Override
    public void onNext(int observerMsgWhat, Object... objs) throws Exception {
        int value = (Integer) objs[0];
        // Only the tile whose index matches applies the theme, while every other tile clears its
        // marker.
        if (value == themeValue) {
            saveTheme(themeValue);
        } else {
            saveTheme(-1);
        }
    }
}
