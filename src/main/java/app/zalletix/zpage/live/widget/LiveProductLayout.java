/*
 * Card view for a single live-room commodity. bind keeps the commodity as the only entry of an
 * internal list and styles the name and price views. It then hands everything to the static
 * bindCommodity, which drives CommodityBinder to load the picture, tags and promotion price. The
 * card holds no state beyond that one-item list.
 */
package app.zalletix.zpage.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class LiveProductLayout extends FrameLayout {

    @BindView(R.id.commodityPic)
    ImageView commodityPic;
    @BindView(R.id.discountTag)
    TextView discountTag;
    @BindView(R.id.sellOut)
    ImageView sellOut;
    @BindView(R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(R.id.commodityDescription)
    TextView commodityDescription;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.addCommodityToCart)
    ImageView addCommodityToCart;
    @BindView(R.id.commodityParent)
    ConstraintLayout commodityParent;
    private Context context;
    /**
     * Reused by each bind call; it holds only the one commodity being shown, because bindCommodity
     * takes a list and a position.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities = new ArrayList<>();


    public LiveProductLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LiveProductLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_liveproduct, this, true);
        // Views are bound against this layout itself because inflate attached the card content to
        // it.
        ButterKnife.bind(this, this);

    }

    public void bind(CategoryCommoditiesResult.ListBean bean) {
        // Clearing first keeps the list at one item, so position 0 in bindCommodity always refers
        // to the bean passed now.
        commodities.clear();
        //设置商品名字
        commodityName.getCommodityTextView().getPaint().setFakeBoldText(true);
        commodities.add(bean);
        commodityName.setCommodityMaxLines(1)
                .setTextSizes(15.0F, 11.0F)
                .setTextColors(R.color.tv_color_222_two, R.color.white)
                .getSelf();
        // Set before bindCommodity binds the price into the same view.
        CommodityBinder.getInstance().setPriceStyle(commodityPrice, 14.0F, 12.0F, 17, 21, 17);
        // Pictures are centre-cropped and then given rounded corners whose radius is the dp_6
        // dimension in pixels.
        RequestOptions optionsWithPlaceholder = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));

        LoadingPlaceholderDrawable loadingDrawable = DecorationPageHelper.createPlaceholderView(context);
        // Position 0 and a 236 by 236 picture size are passed; the sell-out view and the
        // decoration module are given as null.
        bindCommodity(context, commodities, 0, commodityName, commodityPic, commodityTag, commodityPrice, addCommodityToCart, null, discountTag,
                commodityParent,
                false, optionsWithPlaceholder, loadingDrawable, 236, 236, false, true, 8, false, null
        );
        commodities.get(0).getSalePoint();
    }

    static void bindCommodity(
            final Context context,
            final List<CategoryCommoditiesResult.ListBean> commodities,
            final int position,
            final DecorationTextView nameView, final ImageView pictureView, final TAGFlowLayout tagLayout,
            final PriceTagsView priceView, final ImageView cartView, final ImageView sellOutImageView,
            final TextView discountView,
            final ConstraintLayout parent, boolean showSellPoint, RequestOptions options,
            LoadingPlaceholderDrawable loadDrawable,
            int imgWidth,
            int imgHeight,
            boolean showStyle,
            boolean showPriceType,
            int labelNum,
            boolean isMiaoWood,
            DecorationEntity.DecorationModule module
    ) {

        // Throws IndexOutOfBoundsException when position is outside the list.
        final CategoryCommoditiesResult.ListBean commodity = commodities.get(position);
        // loadImage, bindTags and bindPriceForPromotion get no commodity argument; they act on the
        // context and commodity set at the start of this chain on the instance from getInstance.
        CommodityBinder.getInstance().setContext(context).setCommodity(commodity)
                .loadImage(pictureView, options, loadDrawable, imgWidth, imgHeight)
                .bindTags(tagLayout, null, nameView, showStyle, showPriceType, labelNum, isMiaoWood)
                .bindPriceForPromotion(priceView, false, 1);
    }
}
