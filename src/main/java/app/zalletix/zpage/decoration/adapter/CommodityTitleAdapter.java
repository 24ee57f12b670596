/*
 * Supplies a single title row, made of an image and a "more" link, as one section of a vlayout
 * page. The layout helper, image URL and jump target are fixed at construction, and
 * onCreateLayoutHelper hands the helper back to the DelegateAdapter. Binding loads the image, and
 * tapping "more" passes the stored action and module to DecorationJumper. setModule must be called
 * before a tap for the module to be passed along.
 */
package app.zalletix.zpage.decoration.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class CommodityTitleAdapter extends DelegateAdapter.Adapter<CommodityTitleAdapter.TitleViewHolder> {

    private LayoutHelper layoutHelper;
    private String imageUrl;
    /**
     * titleHeight is stored but not read by any method here.
     */
    private int titleHeight;
    private String actionUrl;
    private int actionType;
    private DecorationEntity.DecorationModule module;

    public CommodityTitleAdapter(LayoutHelper layoutHelper, String imageUrl, int titleHeight, String actionUrl, int actionType) {
        this.layoutHelper = layoutHelper;
        this.imageUrl = imageUrl;
        this.titleHeight = titleHeight;
        this.actionUrl = actionUrl;
        this.actionType = actionType;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TitleViewHolder(DecorationPageHelper.inflate(viewGroup.getContext(), R.layout.view_commodity_title));
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder titleViewHolder, int i) {
        // VirtualLayoutManager expects its own LayoutParams, so the row is reset to full width and
        // content height on every bind.
        titleViewHolder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // With an empty image URL, no image is loaded and the "more" link gets no click listener.
        if (!TextUtils.isEmpty(imageUrl)) {
            DecorationPageHelper.loadImage(titleViewHolder.itemView.getContext(), imageUrl, titleViewHolder.titleImage, 0, 0, null, null);
            titleViewHolder.titleMore.setOnClickListener(v -> {
                onMoreClicked(v);
            });
        }
    }

    private void onMoreClicked(View v) {
        // The module is passed as it stands when the tap happens, so it is null if setModule was
        // never called.
        DecorationJumper.getInstance().openMoreProducts(v.getContext(), actionUrl, actionType, module);
    }

    @Override
    public int getItemCount() {
        // The section is always exactly one title row.
        return 1;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.titleImage)
        ImageView titleImage;
        @BindView(R.id.titleMore)
        TextView titleMore;
        @BindView(R.id.titleParent)
        ConstraintLayout titleParent;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
