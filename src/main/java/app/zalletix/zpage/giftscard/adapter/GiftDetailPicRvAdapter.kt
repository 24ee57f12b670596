/*
 * Binds each gift detail picture row in a quick-adapter list. A checked item gets its radio button
 * set, a larger 168x108 dp image and container, a smaller top margin on the radio button and a
 * rounded support-colour background. An unchecked item is drawn at 140x90 dp with no background.
 * The picture is then loaded with 8 dp rounded, cropped corners.
 */
package app.zalletix.zpage.giftscard.adapter

import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import app.zalletix.R
import app.zalletix.common.util.DimensionUtils
import app.zalletix.common.util.GlideImageLoader
import app.zalletix.entity.resulte.GiftDetailPicEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GiftDetailPicRvAdapter : BaseQuickAdapter<GiftDetailPicEntity, BaseViewHolder>(R.layout.item_giftdetail_pic) {
    override fun convert(helper: BaseViewHolder, item: GiftDetailPicEntity?) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (item == null) return
        val rl_container: RelativeLayout = helper.getView(R.id.rl_container)
        val iv_item_pic: ImageView = helper.getView(R.id.iv_item_pic)
        val rb_check: RadioButton = helper.getView(R.id.rb_check)

        //选中
        if (item.isChecked){
            // Both branches set the check state, sizes, radio margin and background, so a recycled
            // row never keeps the other state's look. Both sizes keep a 14:9 ratio (168/108 =
            // 140/90), and the container width always equals the image width.
            rb_check.isChecked = true
            iv_item_pic.layoutParams.width = DimensionUtils.dpToPx(168f)
            iv_item_pic.layoutParams.height = DimensionUtils.dpToPx(108f)
            rl_container.layoutParams.width = DimensionUtils.dpToPx(168f)
            (rb_check.layoutParams as RelativeLayout.LayoutParams).setMargins(0,DimensionUtils.dpToPx(10f),DimensionUtils.dpToPx(10f),0)
            iv_item_pic.setBackgroundResource(R.drawable.bg_circle_support_color_radius8p)
        }else{
            rb_check.isChecked = false
            iv_item_pic.layoutParams.width = DimensionUtils.dpToPx(140f)
            iv_item_pic.layoutParams.height = DimensionUtils.dpToPx(90f)
            rl_container.layoutParams.width = DimensionUtils.dpToPx(140f)
            (rb_check.layoutParams as RelativeLayout.LayoutParams).setMargins(0,DimensionUtils.dpToPx(15f),DimensionUtils.dpToPx(10f),0)
            // Resource id 0 clears the rounded background that a selected binding may have left on
            // this view.
            iv_item_pic.setBackgroundResource(0)
        }

        // The image is loaded in both states, after the layout params for the current state are
        // set.
        GlideImageLoader.loadCroppedRoundedImageDp(iv_item_pic, item.picUrl, 8f)
    }


}
