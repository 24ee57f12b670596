/*
 * Shows a horizontal strip of anchor tabs for a decoration page, kept in step with a ViewPager.
 * setData supplies the titles and optional colour settings and selects the first title.
 * bindViewPager listens for page changes, scrolls the strip and moves the selection. Tapping an
 * anchor selects it and switches the pager to the same index. Selection lives in each title's
 * selected flag, and updateSelection rewrites it and rebinds all rows. The layout manager and
 * pager must be set before pages change or anchors are tapped.
 */
package app.zalletix.zpage.decoration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DecorationStickTitleEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AnchorStyle8Adapter extends RecyclerView.Adapter<AnchorStyle8Adapter.AnchorStyle8ViewHolder> {

    private LinearLayoutManager layoutManager;
    private ViewPager viewPager;
    private List<DecorationStickTitleEntity> stickTitles;
    private DecorationExtendEntity extendEntity;
    private RequestOptions requestOptions;

    /**
     * A null extendEntity makes rows fall back to the app's colour resources instead of parsed
     * colours.
     */
    public void setData(List<DecorationStickTitleEntity> stickTitles, DecorationExtendEntity extendEntity) {
        this.stickTitles = stickTitles;
        this.extendEntity = extendEntity;
        // Only entry 0 is marked selected here, and the flags of the other entries are left as
        // they arrive.
        if (stickTitles != null && !stickTitles.isEmpty()) {
            stickTitles.get(0).setSelected(true);
        }

        notifyDataSetChanged();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Scroll the anchor list so the selected page's anchor is visible
                    if (layoutManager != null && (position > layoutManager.findLastCompletelyVisibleItemPosition() || position < layoutManager.findFirstVisibleItemPosition())) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    // This runs for every page change, whether or not the strip scrolled.
                    updateSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    @NonNull
    @Override
    public AnchorStyle8ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AnchorStyle8ViewHolder(DecorationPageHelper.inflate(viewGroup.getContext(), R.layout.view_decoration_anchor_style8));
    }

    @Override
    public void onBindViewHolder(@NonNull AnchorStyle8ViewHolder anchorStyle8ViewHolder, int i) {
        if (stickTitles != null) {
            Context context = anchorStyle8ViewHolder.itemView.getContext();
            // One circle-crop option set is created on the first bind and then shared by every
            // row.
            if (requestOptions == null) {
                requestOptions = ImageOptions.circleCropOptions();
            }
            DecorationStickTitleEntity title = stickTitles.get(i);
            if (title != null) {
                if (TextUtils.isEmpty(title.getAnchorPicUrl())) {
                    // INVISIBLE keeps the picture's space, so text stays in the same place whether
                    // or not an icon is shown.
                    anchorStyle8ViewHolder.anchorPic.setVisibility(View.INVISIBLE);
                } else {
                    anchorStyle8ViewHolder.anchorPic.setVisibility(View.VISIBLE);
                    DecorationPageHelper.loadImage(context, title.getAnchorPicUrl(), anchorStyle8ViewHolder.anchorPic, 0, 0, requestOptions, null);
                }
                anchorStyle8ViewHolder.anchorText.setText(title.getName());
                // The underline shows only on the selected anchor, and the text colour below
                // switches on the same flag.
                anchorStyle8ViewHolder.bottomLine.setVisibility(title.isSelected() ? View.VISIBLE : View.INVISIBLE);
                if (extendEntity == null) {
                    anchorStyle8ViewHolder.anchorText.setTextColor(title.isSelected() ? context.getResources().getColor(R.color.color_copy) : context.getResources().getColor(R.color.dk_color_333333));
                    anchorStyle8ViewHolder.bottomLine.setBackgroundColor(context.getResources().getColor(R.color.color_copy));
                } else {
                    // The extend entity's colour strings go through Color.parseColor, so they must
                    // be in a format it accepts. The checked colour is also used for the
                    // underline.
                    anchorStyle8ViewHolder.anchorText.setTextColor(title.isSelected() ? Color.parseColor(extendEntity.getAnchorCheckedTextColor()) : Color.parseColor(extendEntity.getAnchorTextColor()));
                    anchorStyle8ViewHolder.bottomLine.setBackgroundColor(Color.parseColor(extendEntity.getAnchorCheckedTextColor()));
                }
                // The listener captures this bind's position. A selection change rebinds every row
                // and refreshes the listener.
                anchorStyle8ViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is updated at once. setCurrentItem then fires
                        // onPageSelected when the page actually changes, which may scroll the
                        // strip and applies the same selection again.
                        updateSelection(i);
                        viewPager.setCurrentItem(i);
                    }
                });
            }
        }
    }

    /**
     * Marks only the title at position as selected and clears the rest. A position outside the
     * list clears all of them. Then every row is redrawn.
     */
    private void updateSelection(int position) {
        if (stickTitles != null) {
            for (int i = 0; stickTitles != null && i < stickTitles.size(); i++) {
                stickTitles.get(i).setSelected(position == i);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With no data set yet the strip is empty rather than failing.
        return stickTitles != null ? stickTitles.size() : 0;
    }

    class AnchorStyle8ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.anchorPic)
        ImageView anchorPic;
        @BindView(R.id.anchorText)
        TextView anchorText;
        @BindView(R.id.bottomLine)
        View bottomLine;

        public AnchorStyle8ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
