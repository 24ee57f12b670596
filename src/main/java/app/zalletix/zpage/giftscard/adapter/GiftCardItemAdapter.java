/*
 * Binds each gift card of a list to a mall tile. A tile shows a rounded cover image, the template
 * name, the face price and a single line of label chips, and a click opens the card detail screen
 * and logs a tracking event. Cover and label fields are comma-separated strings that are split
 * again on every bind, and only the first cover entry is loaded. The loading placeholder drawable
 * is created lazily once per adapter through DecorationProvider and shared by all tiles. The
 * paddings and chip spacing are read from dimension resources once, when the adapter is
 * constructed.
 */
package app.zalletix.zpage.giftscard.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.GiftCardItem;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.giftscard.activity.GiftsCardDetailActivity;
import app.zalletix.zpage.giftscard.view.GiftPriceView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class GiftCardItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GiftCardItem> cardItems;
    /**
     * Filled on the first getDecoration call and reused for every later image load. Kotlin's
     * default lazy is synchronized.
     */
    private final Lazy decorationLazy = LazyKt.lazy(new DecorationProvider());
    private final int verticalPadding = DecorationPageHelper.getDimenPixels(R.dimen.dp_2);
    private final int horizontalPadding = DecorationPageHelper.getDimenPixels(R.dimen.dp_4);
    /**
     * Used as each chip's right margin, so chips are spaced apart while the first one sits flush
     * at the start.
     */
    private final int tagSpacing = DecorationPageHelper.getDimenPixels(R.dimen.dp_10);

    public GiftCardItemAdapter(Context context, List<GiftCardItem> datas) {
        this.context = context;
        this.cardItems = datas;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 instead of throwing, so no binding is requested.
        return (cardItems == null || cardItems.isEmpty()) ? 0 : cardItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gifts_card_mall, viewGroup, false);
        return new GiftCardItemHolder(view);
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder object carries this position's item into the click listener created below.
        // Since the listener is replaced on each bind, a click always uses the card last bound to
        // the holder.
        Ref.ObjectRef<GiftCardItem> cardRef = new Ref.ObjectRef<>();
        cardRef.element = cardItems.get(position);
        // Kotlin split with no ignoreCase and no limit. For example, "a.png,b.png" gives
        // ["a.png","b.png"] and only a.png is loaded. A value with no comma gives a one-element
        // list, so get(0) still has an entry.
        List<String> split = StringsKt.split(cardRef.element.getCardCover(), new String[]{","}, false, 0);
        //支持卡模板图片
        if (holder.itemView.getContext() != null) {
            View view = holder.itemView;
            ImageView ivCard = view.findViewById(R.id.iv_card);
            if (ivCard != null) {
                int cardRadius = DecorationPageHelper.getDimenPixels(R.dimen.dp_8);
                // CenterCrop runs first so the image fills the view, and then the corners are
                // rounded with the dp_8 radius.
                RequestOptions transform = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cardRadius));
                DecorationPageHelper.loadImage(holder.itemView.getContext(), split.get(0), ivCard, 0, 0, transform, getDecoration());
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_card)).setText(cardRef.element.getCardTemplateName());
        ((GiftPriceView) holder.itemView.findViewById(R.id.tv_price)).setPrice(cardRef.element.getCardFaceAmount(), false);

        // Setting a new listener replaces the one from an earlier bind of this recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GiftsCardDetailActivity.navigator.start(context, cardRef.element.getCardTemplateId());
                BuriedPointManager.Companion.getInstance().trackEvent(context, "gift-card-mall_card_click");
            }
        });


        ((TAGFlowLayout) holder.itemView.findViewById(R.id.commodityTag)).removeAllViews();

        ((TAGFlowLayout) holder.itemView.findViewById(R.id.commodityTag)).setSingleLine(true);
        // The chips left from the holder's previous card were removed above, so only this card's
        // labels appear. Labels are split the same way as the cover. An empty label string splits
        // into one empty string, which still adds one chip.
        List<String> tagList = StringsKt.split(cardRef.element.getCardLabel(), new String[]{","}, false, 0);
        for (String tag : tagList) {
            TAGFlowLayout tagFlowLayout = holder.itemView.findViewById(R.id.commodityTag);
            addTagView(tagFlowLayout, tag);
        }
    }

    /**
     * 動態添加textview
     */
    @SuppressLint("ResourceAsColor")
    private final void addTagView(TAGFlowLayout layout, String tag) {
        // The chip is capped at one line, 4 ems and half of the flow layout's current width, with
        // an end ellipsis, so long labels are truncated rather than wrapped.
        TextView textView = new TextView(context);
        textView.setMaxLines(1);
        textView.setMaxWidth(layout.getWidth() / 2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxEms(4);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setText(tag);
        textView.setTextSize(13);
        GradientDrawable bac = new GradientDrawable();
        bac.setColor(context.getResources().getColor(R.color.support_color2));
        bac.setCornerRadius(DecorationPageHelper.getDimenPixels(R.dimen.dp_3));
        textView.setBackground(bac);
        textView.setTextColor(context.getResources().getColor(R.color.color_ff5400));
        // Only the right margin is set, giving (left 0, top 0, right tagSpacing, bottom 0).
        ViewGroup.MarginLayoutParams layoutParams = createMargins(0, 0, tagSpacing, 0);
        layout.addView(textView, layoutParams);
    }

    /**
     * Assigns the values in the order left, top, right, bottom, and margins not supplied stay 0.
     * For example, (0,0,10,0) sets only a right margin of 10. The -2 sizes are WRAP_CONTENT for
     * width and height.
     */
    private final ViewGroup.MarginLayoutParams createMargins(int... args) {
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(-2, -2);
        if (!(args.length == 0)) {
            margins.leftMargin = args[0];
        }
        if (args.length > 1) {
            margins.topMargin = args[1];
        }
        if (args.length > 2) {
            margins.rightMargin = args[2];
        }
        if (args.length > 3) {
            margins.bottomMargin = args[3];
        }
        return margins;
    }

    private final LoadingPlaceholderDrawable getDecoration() {
        // The first call runs DecorationProvider.invoke, and every later call returns that same
        // drawable.
        return (LoadingPlaceholderDrawable) this.decorationLazy.getValue();
    }

    public static final class GiftCardItemHolder extends RecyclerView.ViewHolder {
        public GiftCardItemHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * The Function0 handed to LazyKt.lazy above. It builds the placeholder from the outer
     * adapter's context.
     */
    final class DecorationProvider extends Lambda<LoadingPlaceholderDrawable> implements Function0<LoadingPlaceholderDrawable> {
        DecorationProvider() {
            super(0);
        }

        @Override
        public final LoadingPlaceholderDrawable invoke() {
            return DecorationPageHelper.createPlaceholderView(GiftCardItemAdapter.this.context);
        }
    }

}
