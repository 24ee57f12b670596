/*
 * Thumbnail tile that shows a rounded image plus either an unselected marker or a numbered
 * selection badge. setData loads the image and keeps its url. updateSelection switches between the
 * two states and sets the image border, and isSelected and getCornerIndex read that state back
 * from the views.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TopImgLayout extends FrameLayout {
    @BindView(R.id.iv_noselected)
    ImageView iv_noselected;
    @BindView(R.id.nice_img)
    NiceImageView nice_img;
    @BindView(R.id.tv_selected_index)
    TextView tv_selected_index;
    private String url;
    private Context context;

    public TopImgLayout(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TopImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TopImgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater =  LayoutInflater.from(context);
        // The two-argument inflate with this as root attaches the layout's views to this frame.
        View rootView = inflater.inflate(R.layout.layout_topimg, this);
        ButterKnife.bind(this,rootView);
    }


    public void setData(String url) {
        GlideImageLoader.loadRoundedCornerImage(nice_img, url);
        this.url = url;
    }

    /**
     * Example: updateSelection(true, 3) hides the marker, shows "3" and sets a border of 2.0.
     * updateSelection(false, 3) shows the marker, hides the badge without clearing its text, and
     * sets the border to 0.
     */
    public void updateSelection(boolean isSelected, int index) {
        float border = 0;
        if (isSelected) {
            iv_noselected.setVisibility(INVISIBLE);
            tv_selected_index.setVisibility(VISIBLE);
            tv_selected_index.setText(index + "");
            border = 2.0f;
        } else {
            iv_noselected.setVisibility(VISIBLE);
            tv_selected_index.setVisibility(INVISIBLE);
        }

        float finalBorder = border;
        nice_img.setBorderWidth(finalBorder);
    }

    /**
     * Reads the number back from the badge text, which keeps its last value after deselection.
     * Text that is not a decimal integer makes Integer.valueOf throw NumberFormatException.
     */
    public int getCornerIndex() {
        if (tv_selected_index.getText().toString().equals("0")) {
            return 0;
        }
        return Integer.valueOf(tv_selected_index.getText().toString());
    }

    /**
     * Derives selection from the marker's visibility rather than View's own selected flag, so
     * setSelected does not change this result.
     */
    @Override
    public boolean isSelected(){
        return  iv_noselected.getVisibility() != VISIBLE;
    }

    public String getUrl() {
        return url;
    }
}
