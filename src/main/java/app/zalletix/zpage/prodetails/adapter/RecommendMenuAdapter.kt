/*
 * Lists recommended items on a product details page as two kinds of rows. Type 0 is a recipe card
 * built from one shared EatData set through setEatData, and type 1 is a commodity card built from
 * each ListBean. Every bind goes through convertItem, which creates the image options on first use
 * and then branches on the view type. Commodity cards pass their cart, minimum purchase and price
 * binding to CommodityBinder.
 */
package app.zalletix.zpage.prodetails.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.zalletix.R
import app.zalletix.common.AppConfig2
import app.zalletix.common.base.ResultCallback
import app.zalletix.commodity.CommodityBinder
import app.zalletix.entity.EatData
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.util.ImageOptions
import app.zalletix.view.controls.PriceTagsView
import app.zalletix.view.customeview.DecorationTextView
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.decoration.DecorationSecondActivity

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.belrotia.point.BuriedPointManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RecommendMenuAdapter(list: MutableList<CategoryCommoditiesResult.ListBean>?) : BaseMultiItemQuickAdapter<CategoryCommoditiesResult.ListBean, BaseViewHolder>(list) {

    /**
     * Shared by every type 0 row. While it is null, the recipe card keeps its layout's image and
     * text, but tapping the card still opens the second page.
     */
    private var eatData: EatData? = null
    private var requestOptions: RequestOptions? = null
    private val imageSize = 200

    /**
     * Registers a layout for each item type: 0 is the recipe card and 1 is the commodity card.
     * convertItem treats every type other than 0 as a commodity.
     */
    init {
        addItemType(0, R.layout.view_decoration_eat)
        addItemType(1, R.layout.view_recommend_menu_commodity)
    }

    override fun convert(holder: BaseViewHolder, item: CategoryCommoditiesResult.ListBean) {
        convertItem(holder, item)
    }

    fun setEatData(eatData: EatData) {
        this.eatData = eatData
    }

    protected fun convertItem(holder: BaseViewHolder, bean: CategoryCommoditiesResult.ListBean) {
        // Built on the first bind only and then shared, so both kinds of card get the same
        // center-crop and rounded-corner options.
        if (null == requestOptions) {
            //菜谱图和商品图在这里设置成一样的，都是6dp
            requestOptions = ImageOptions.transformOptions(CenterCrop(), RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)))
        }
        if (holder.itemViewType == 0) {
            bindEatCard(holder)
        } else {
            bindCommodityCard(holder, bean)
        }
    }

    private fun bindEatCard(holder: BaseViewHolder) {
        val eatImage = holder.getView<ImageView>(R.id.eatImage)
        val eatDes = holder.getView<TextView>(R.id.eatDes)
        val personHead = holder.getView<ImageView>(R.id.personHead)
        val personName = holder.getView<TextView>(R.id.personName)
        val eatParent = holder.getView<ConstraintLayout>(R.id.eatParent)
        personHead.visibility = View.INVISIBLE
        personName.visibility = View.INVISIBLE
        eatParent.setBackgroundResource(R.drawable.bg_cook_book_eat)

        // Forces the recipe image to a square of dp_122 pixels, overriding the size the layout
        // file gives it.
        val params = eatImage.layoutParams as ConstraintLayout.LayoutParams
        params.width = DecorationPageHelper.getDimenPixels(R.dimen.dp_122)
        params.height = DecorationPageHelper.getDimenPixels(R.dimen.dp_122)
        eatImage.layoutParams = params

        eatData?.let { d ->
            DecorationPageHelper.loadImage(mContext, d.imgUrl, eatImage, imageSize, imageSize, requestOptions, null)
            eatDes.text = d.subHead
        }
        holder.itemView.setOnClickListener {
            val intent = Intent()
            // eatData is read when the card is tapped, not when it is bound, so a later setEatData
            // changes which page id is saved. The id is saved before the activity starts.
            eatData?.let { d ->
                AppConfig2.savePageId("${d.pageId}")
            }
            intent.setClass(holder.itemView.context, DecorationSecondActivity::class.java)
            intent.putExtra("pageTag", 1)
            holder.itemView.context.startActivity(intent)
        }
    }

    private fun bindCommodityCard(holder: BaseViewHolder, bean: CategoryCommoditiesResult.ListBean) {
        val commodityPic = holder.getView<ImageView>(app.eldatix.wanjiahui.R.id.commodityPic)
        val commodityName = holder.getView<DecorationTextView>(app.eldatix.wanjiahui.R.id.commodityName)
        val commodityPrice = holder.getView<PriceTagsView>(app.eldatix.wanjiahui.R.id.commodityPrice)
        val addCommodityToCart = holder.getView<ImageView>(app.eldatix.wanjiahui.R.id.addCommodityToCart)
        val startShop = holder.getView<TextView>(app.eldatix.wanjiahui.R.id.startShop)

        // A new listener is set on every bind, so a recycled row opens the bean it now shows
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(CommodityClickListener(holder, bean))
        DecorationPageHelper.loadImage(mContext, bean.commodityUrl, commodityPic, imageSize, imageSize, requestOptions, null)
        var hasTag = false
        // Each matching promotion rewrites the name, so the last match wins. For example, with
        // types 4 then 8, the corner label of the type 8 entry is shown. If no promotion matches,
        // the name is set with an empty tag below.
        bean.promotionSummaryInfos?.takeIf { it.isNotEmpty() }?.forEach {
            //这几种促销类型显示角标
            if (it.promotionType == 5 || it.promotionType == 6 || it.promotionType == 4 || it.promotionType == 8) {
                hasTag = true
                commodityName.setContent(CommodityBinder.getInstance().applyTagBackground(commodityName, it.cornerLabel), bean.commodityName)
            }
        }
        if (!hasTag)
            commodityName.setContent("", bean.commodityName)
        commodityName.setCommodityMaxLines(2)
                .setTextSizes(15.0f, 10.0f)
                .setTextColors(R.color.dk_color_333333, R.color.white)
                .setCommodityBold()
                .self
        commodityPrice.setPriceSize(14, 18, 14)

        // The context and the commodity are set on the shared binder before the bind calls that
        // follow.
        CommodityBinder.getInstance()
                .setContext(mContext)
                .setCommodity(bean)
                .bindAddToCartClick(addCommodityToCart, commodityPic, bean, null, true, object : ResultCallback<Boolean>() {
                    // Records the add-to-cart event whenever onNext is called, whether the value
                    // is true or false.
                    override fun onNext(t: Boolean) {
                        super.onNext(t)
                        BuriedPointManager.getInstance()
                                .trackEvent(mContext, "goods-detail_menu_goods-add_click")
                    }
                })
                .bindMinPurchase(bean, startShop, addCommodityToCart, commodityPic)
                .bindPriceForPromotion(commodityPrice, false, 1)
    }
}
