/*
 * Builds a row of tag chips for an address. Each tag string is looked up in a fixed map of four
 * labels to background drawables, and only matching tags become an inflated ItemTagView child. The
 * hasViews flag is set by the addView overrides and cleared by clear. It makes every tag after the
 * first receive a left margin, so chips are spaced between each other but not before the first.
 * The margin can be passed in pixels or taken from defaultLeftMargin, which must be set beforehand
 * through the chainable setter.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

public class AddressTagView extends LinearLayout {

    private HashMap<String, Integer> tagIcons = new HashMap<>();
    private boolean hasViews = false;

    public AddressTagView(Context context) {
        super(context);
        initTagIcons();
    }

    public AddressTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTagIcons();
    }

    public AddressTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTagIcons();
    }

    private void initTagIcons() {
        tagIcons.put("默认", R.drawable.address_tag_default);
        tagIcons.put("公司", R.drawable.address_tag_company);
        tagIcons.put("家", R.drawable.address_tag_home);
        tagIcons.put("学校", R.drawable.address_tag_school);
    }


    /**
     * Stays 0 until setDefaultLeftMargin is called, so addTag(tag, true) adds no spacing before
     * then.
     */
    private int defaultLeftMargin;
    public AddressTagView setDefaultLeftMargin(int value){
        defaultLeftMargin = value;
        return this;
    }

    public void clear(){
        removeAllViews();
        hasViews = false;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        hasViews = true;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        hasViews = true;
    }

    public AddressTagView addTag(String tag, int leftMargin){
        // Tags not in the map are skipped silently, and the call still returns this for chaining.
        if (tagIcons.containsKey(tag) && tagIcons.get(tag) != null) {
            ItemTagView tagView = new ItemTagView(getContext());
            tagView.setTagText(tag);
            tagView.setBackgroundResource(tagIcons.get(tag));
            // Example: adding three known tags with margin 8 gives the first no margin and the
            // next two 8 each; a zero or negative margin falls back to default params.
            if (hasViews && leftMargin > 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = leftMargin;
                addView(tagView, layoutParams);
            } else {
                addView(tagView);
            }
        }
        return this;
    }

    public AddressTagView addTag(String tag, boolean defaultMargin){
        return addTag(tag, defaultMargin ? defaultLeftMargin : 0);
    }

    class ItemTagView extends RelativeLayout {
        @BindView(R.id.tagName)
        TextView tagName;

        public ItemTagView(Context context) {
            super(context);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View root = layoutInflater.inflate(R.layout.item_address_tag, this);
            ButterKnife.bind(this, root);

        }

        public void setTagText(String text) {
            if (tagName != null)
                tagName.setText(text);
        }

    }


}
