/*
 * Title bar with back and share buttons and three tabs (shop, package, details) that fades in as
 * the caller reports scroll progress. initView starts the tab group and back button fully
 * transparent and hides the package tab, and updateTitleBackground later sets the row color and
 * raises their alpha. A tab tap restyles the tabs, sends a tracking event for shop and details,
 * and then calls the OnTitleWhiteListener. The select methods can also be called directly to
 * change the highlight without any listener call.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrotia.point.BuriedPointManager;

public class TitleBar_White extends FrameLayout {
    @BindView(R.id.status_bar_tit)
    StatusBarView statusBarTit;
    @BindView(R.id.white_back)
    ImageButton whiteBack;
    @BindView(R.id.title_group)
    LinearLayout titleGroup;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_more_gray)
    ImageView ivMoreGray;
    @BindView(R.id.white_rb_details)
    TextView whiteRbDetails;
    @BindView(R.id.white_rb_shop)
    TextView whiteRbShop;
    @BindView(R.id.white_rb_package)
    TextView whiteRbPackage;
    @BindView(R.id.white_package_container)
    ConstraintLayout whitePackageContainer;
    @BindView(R.id.white_share_title_icon)
    ImageView whiteShareTitleIcon;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;
    private OnTitleWhiteListener listener;

    public TitleBar_White(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleBar_White(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.pro_titlebar_white, this, true);
        ButterKnife.bind(this, rootView);
        // At alpha 0 these views stay laid out and still receive touches, but nothing shows until
        // updateTitleBackground raises the alpha.
        titleGroup.setAlpha(0f);
        whiteBack.setAlpha(0f);
        // The package tab stays hidden until showPackage or selectPackage makes its container
        // visible.
        whitePackageContainer.setVisibility(GONE);
        whiteBack.setOnClickListener(this::onBackClick);
        whiteShareTitleIcon.setOnClickListener(this::onShareClick);
        whiteRbShop.setOnClickListener(this::onShopClick);
        whiteRbPackage.setOnClickListener(this::onPackageClick);
        whiteRbDetails.setOnClickListener(this::onDetailsClick);
    }

    public void setOnTitleWhiteListener(OnTitleWhiteListener listener) {
        this.listener = listener;
    }

    private void onDetailsClick(View view) {
        selectDetails();
        // The tab is restyled first, then the tracking event is sent, then the listener is called,
        // so the listener sees the details tab already highlighted.
        BuriedPointManager.getInstance().trackEvent(getContext(),"goods_detail_detail_click");
        if (listener != null) {
            listener.onDetailsClick();
        }
    }

    private void onPackageClick(View view) {
        // Unlike the shop and details taps, this path sends no tracking event.
        selectPackage();
        if (listener != null) {
            listener.onPackageClick();
        }
    }

    private void onShopClick(View view) {
        selectShop();
        BuriedPointManager.getInstance().trackEvent(getContext(),"goods_detail_intro_click");
        if (listener != null) {
            listener.onShopClick();
        }
    }

    public void showPackage(){
        whitePackageContainer.setVisibility(VISIBLE);
    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onBackClick();
        }
    }

    private void onShareClick(View view) {
        if (listener != null) {
            listener.onShareClick();
        }
    }

    /**
     * Any saturation above 0.9 is clamped to 1. The result is passed directly to
     * View.setAlpha, which expects values from 0 to 1. For example, saturation 0.5 gives alpha
     * 0.5.
     */
    public void updateTitleBackground(int spaceTopColor, float saturation) {
        // Each call installs a new ColorDrawable of the given color on the title row.
        rlTitle.setBackgroundDrawable(new ColorDrawable(spaceTopColor));
        // For example, saturation 0.95 becomes 1.0, while 0.9 itself passes through unchanged.
        float values = saturation > 0.9F ? 1.0F : saturation;
        titleGroup.setAlpha(values);
        whiteBack.setAlpha(values);
    }

    /**
     * Callers depend on this order: index 0 is the shop tab, 1 is the package container rather
     * than its text view, and 2 is the details tab.
     */
    public View[] getTitleBtn() {
        View[] views = new View[3];
        views[0] = whiteRbShop;
        views[1] = whitePackageContainer;
        views[2] = whiteRbDetails;
        return views;
    }

    /**
     * Applies visibility to the back button, share icon and details tab only. The frame, the shop
     * and package tabs and the status bar keep their own visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        whiteBack.setVisibility(visibility);
        whiteShareTitleIcon.setVisibility(visibility);
        whiteRbDetails.setVisibility(visibility);
    }

    public void selectShop() {
        resetTabStyles();
        setCurSelectedBtn(whiteRbShop);
    }

    /**
     * Making the container visible here means selecting the package tab reveals it even without an
     * earlier showPackage call.
     */
    public void selectPackage(){
        whitePackageContainer.setVisibility(VISIBLE);
        resetTabStyles();
        setCurSelectedBtn(whiteRbPackage);
    }

    /**
     * Marks a tab as selected with a bottom indicator drawable, black 16sp text and a dp_2 gap
     * between the text and the indicator.
     */
    private void setCurSelectedBtn(TextView textView) {
        Drawable none = getResources().getDrawable(R.drawable.bg_rd_f2_f2_2p_h);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size. With empty bounds the indicator would not show.
        none.setBounds(0, 0, none.getMinimumWidth(), none.getMinimumHeight());
        textView.setCompoundDrawables(null, null, null, none);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.dp_2));
        textView.setTextColor(getResources().getColor(R.color.tv_color_black));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    public void selectDetails() {
        resetTabStyles();
        setCurSelectedBtn(whiteRbDetails);
    }

    /**
     * Setting all three tabs to gray 14sp with no indicator before highlighting one keeps exactly
     * one tab styled as selected.
     */
    private void resetTabStyles() {
        whiteRbShop.setCompoundDrawables(null, null, null, null);
        whiteRbShop.setTextColor(getResources().getColor(R.color.tv_color_666));
        whiteRbShop.setTextSize( TypedValue.COMPLEX_UNIT_SP, 14);
        whiteRbPackage.setCompoundDrawables(null, null, null, null);
        whiteRbPackage.setTextColor(getResources().getColor(R.color.tv_color_666));
        whiteRbPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        whiteRbDetails.setCompoundDrawables(null, null, null, null);
        whiteRbDetails.setTextColor(getResources().getColor(R.color.tv_color_666));
        whiteRbDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    }

    /**
     * Implemented by the host to receive taps. The three tab callbacks run after the tapped tab
     * has been restyled.
     */
    public interface OnTitleWhiteListener {
        void onBackClick();
        void onShareClick();
        void onShopClick();
        void onPackageClick();
        void onDetailsClick();
    }
}
