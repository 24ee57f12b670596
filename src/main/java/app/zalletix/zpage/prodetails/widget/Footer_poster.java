/*
 * Shows one commodity as a compact block: a bold name of up to two lines with tags, a horizontal
 * price row with promotion text, and a QR code image loaded from the commodity's share URL. The
 * constructors inflate the layout, bind the four views and register price styling with the shared
 * CommodityBinder. setData then passes a ListBean through that same binder to fill the tags and
 * price, so it depends on the binding and styling done at construction.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.util.ImageOptions;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class Footer_poster extends FrameLayout {

    private Context context;
    /**
     * Built once, on the first setData that gets past the null checks, and kept for later calls: a
     * centre crop plus corners rounded by the pixel size of dp_6.
     */
    private RequestOptions requestOptions;

    @BindView(R.id.commodityName)
    DecorationTextView commodityName;//标签
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;//价格
    @BindView(R.id.qrCode)
    ImageView qrCode;

    public Footer_poster(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public Footer_poster(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public Footer_poster(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    /**
     * Every constructor calls this, so the layout is inflated into this frame and ButterKnife
     * fills the annotated fields before any styling runs. Styling before the bind would
     * dereference null fields.
     */
    private void initView(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_footer_poster, this);
        ButterKnife.bind(this, view);
        // Name text is capped at two lines and made bold, with two sizes (15 and 10) and two
        // colours passed to the custom text view.
        commodityName.setCommodityMaxLines(2).setTextSizes(15,10).setTextColors(R.color.tv_color_black,R.color.white).setCommodityBold().getSelf();
        PriceConfig priceConfig=new PriceConfig();
        priceConfig.setOrientation(LinearLayout.HORIZONTAL);
        // Three price sizes, with the middle one largest: 22, 30, 22.
        priceConfig.setPriceSize(new int[]{22, 30, 22});
        priceConfig.setOriginalPriceUnderlineTextSize(15);

        PromotionTextConfig promotionTextConfig = new PromotionTextConfig();
        promotionTextConfig.setContentTextSize(12);

        // Registers priceConfig for this particular commodityPrice view in the singleton binder
        // and attaches the size-12 promotion text style to it. Later bindPriceForPromotion calls
        // on the same view depend on this.
        CommodityBinder.getInstance().bindPriceConfig(commodityPrice, priceConfig).setPromotionTextConfig(promotionTextConfig);
    }

    public void setData(ListBean bean){
        // A null bean, or a layout without the tag view, returns at once and leaves the previous
        // content on screen.
        if(bean==null||commodityTag==null)return;
        if (requestOptions == null) {
            requestOptions = ImageOptions.transformOptions(new CenterCrop(),
                    new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }
        // The singleton binder is given this view's context and bean. The bind calls below read
        // that state, so they have to follow directly, before anything else reconfigures the
        // binder.
        CommodityBinder binder = CommodityBinder.getInstance().setContext(getContext()).setCommodity(bean);

        if (commodityTag != null && commodityName != null) {
            binder.bindTags( commodityTag, null, commodityName, false, true, 6, false);
        }

        if (commodityPrice != null) {
            binder.bindPriceForPromotion(commodityPrice,false,0);
        }

        // The QR image is loaded only when the bean has a non-empty share URL. Otherwise the image
        // view keeps whatever it showed before.
        if(!TextUtils.isEmpty(bean.getShareQrcodeUrl())&&qrCode!=null)DecorationPageHelper.loadImage(getContext(),bean.getShareQrcodeUrl(),qrCode,0,0,null,null);

    }
}
