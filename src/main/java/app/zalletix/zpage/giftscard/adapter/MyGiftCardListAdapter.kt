/*
 * Shows the user's gift cards in a RecyclerView, one row per MyGiftCardBean kept in a private
 * list. setBeans replaces that list and appendBeans adds pages to it, and each row is rebound from
 * the list by position. Click handlers are attached once per holder and read the item at the
 * holder's current adapterPosition when clicked. A give-away click opens MyGiftCardSendActivity
 * with the card number. A recharge click is passed to the listener set by the caller. Each row's
 * status code decides which buttons, tips and status text are visible.
 */
package app.zalletix.zpage.giftscard.adapter

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.util.DimensionUtils
import app.zalletix.entity.resulte.MyGiftCardBean
import app.zalletix.zpage.giftscard.activity.MyGiftCardSendActivity
import app.draleria.bussinessutils.utils.SpanUtils
import com.belrotia.point.BuriedPointManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.math.BigDecimal
import java.math.RoundingMode

class MyGiftCardListAdapter: RecyclerView.Adapter<MyGiftCardListAdapter.MyViewHolder>() {
    /**
     * Null until setBeans is first called; until then getItemCount returns 0 and appendBeans drops
     * what it is given.
     */
    private var beans: MutableList<MyGiftCardBean>? = null
    /**
     * Called from the recharge button with the clicked card.
     */
    private var itemRechargeListener:((MyGiftCardBean)->Unit)? = null

    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): MyViewHolder {
        val holder = MyViewHolder(
                LayoutInflater.from(
                        viewGroup.context
                ).inflate(
                        R.layout.item_my_gift_card_list,
                        viewGroup,
                        false
                )
        )
        // Listeners are attached here, once per created holder rather than on every bind. They
        // must resolve the card by adapterPosition when clicked, because the holder gets rebound
        // to other rows.
        holder.reply2Send()
        holder.rechargeClick()
        // The current visibility of the giver-name row is the toggle state. Expanding turns the
        // arrow 0→180 degrees and collapsing turns it back. onBindViewHolder resets both to
        // collapsed.
        holder.lookDesLayout.setOnClickListener {
            if (holder.givePersonText.visibility == View.VISIBLE){
                holder.givePersonText.visibility = View.GONE
                holder.giveTimeText.visibility = View.GONE
                animateRotation(holder.lookDesIcon, 180f, 0f)
            }else{
                holder.givePersonText.visibility = View.VISIBLE
                holder.giveTimeText.visibility = View.VISIBLE
                animateRotation(holder.lookDesIcon, 0f, 180f)
            }
        }
        return holder
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
            viewHolder: MyViewHolder,
            position: Int
    ) {
        // With no list set, nothing is bound; getItemCount is 0 then, so this path does not run.
        beans?.let {
            val cardInfo = it[position]
            // The expand toggle only appears for cardStatus 2. The detail rows and the arrow are
            // reset to collapsed here, so a recycled view does not keep the last expanded state.
            viewHolder.lookDesLayout.visibility = if (cardInfo.cardStatus == 2)View.VISIBLE else View.GONE
            viewHolder.givePersonText.visibility = View.GONE
            viewHolder.giveTimeText.visibility = View.GONE
            viewHolder.lookDesIcon.rotation = 0f

            viewHolder.cardNoText.text = "卡号：" + cardInfo.cardNo
            // cardSource 0 picks the self-purchase label. Any other value picks the friend-gift
            // label with the sender's nickname, or an empty name if it is null. The date on the
            // next line is chosen by the same test.
            viewHolder.collectionWayText.text = "方式：" + if (cardInfo.cardSource == 0)"自己购买" else "好友赠送(${cardInfo.sendCustomerNickName ?: ""})"
            viewHolder.collectionDateText.text = "领取：" + if (cardInfo.cardSource == 0)cardInfo.cardBuyTime else cardInfo.cardReceiveTime
            viewHolder.expireDateText.text = "失效：" + cardInfo.cardExpireTime

            // Only statuses 0 and 7 show the recharge button and the give-away group.
            val isCanRecharge = cardInfo.cardStatus == 0 || cardInfo.cardStatus == 7
            viewHolder.rechargeText.visibility = if (isCanRecharge)View.VISIBLE else View.GONE
            viewHolder.giveAwayGroup.visibility = if (isCanRecharge)View.VISIBLE else View.GONE
            viewHolder.givePersonText.text = "领取人：" + (cardInfo.receiveCustomerNickName ?: "")
            viewHolder.giveTimeText.text = "领取时间：" + cardInfo.cardReceiveTime

            if (isCanRecharge){
                // null?.isNullOrEmpty() is null and null != false is true, so null text is hidden.
                // Empty text gives true != false and is also hidden. Only non-empty text gives
                // false != false, which shows the view.
                if(cardInfo.endTimeStatus?.isNullOrEmpty() != false) {
                    viewHolder.expiredDesText.visibility = View.GONE
                } else {
                    viewHolder.expiredDesText.visibility = View.VISIBLE
                }
                viewHolder.expiredDesText.text = cardInfo.endTimeStatus ?: ""
            }else{
                // Non-rechargeable cards show cardStatusText, except for statuses 3 and 4, which
                // hide it.
                viewHolder.expiredDesText.visibility = if (cardInfo.cardStatus == 3 || cardInfo.cardStatus == 4)View.GONE else View.VISIBLE
                viewHolder.expiredDesText.text = cardInfo.cardStatusText
            }

            if (cardInfo.cardStatus == 1){
                viewHolder.waitingTipText.visibility = View.VISIBLE
            }else{
                viewHolder.waitingTipText.visibility = View.GONE
            }
            // setScale(2) always yields a two-digit fraction, so the split has a second element.
            // For example, 50 becomes "50.00" and splits into ["50", "00"].
            var newPrice = BigDecimal(cardInfo.cardFaceAmount).setScale(2, RoundingMode.HALF_UP).toString()
            val priceArr = newPrice.split(".")
            // The currency sign and the decimals are set at 12sp, and the integer part at 16sp.
            SpanUtils.with(viewHolder.cardPriceText)
                    .append("¥")
                    .setFontSize(DimensionUtils.spToPx(12f))
                    .append(priceArr[0])
                    .setFontSize(DimensionUtils.spToPx(16f))
                    .append(".${priceArr[1]}")
                    .setFontSize(DimensionUtils.spToPx(12f))
                    .create()

            // All rows share one lazily built set of request options.
            Glide.with(viewHolder.cardTypeIcon.context)
                    .load(cardInfo.cardCover)
                    .apply(requestOptions)
                    .into(viewHolder.cardTypeIcon)
        }
    }

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }


    /**
     * Inner, so the click handlers can read the adapter's list and listener.
     */
    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rechargeText: TextView = view.findViewById(R.id.tvRecharge)
        val giveAwayText: TextView = view.findViewById(R.id.tvGiveAway)
        val givePersonText: TextView = view.findViewById(R.id.tvGivePerson)
        val lookDesIcon: ImageView = view.findViewById(R.id.imgLookDes)
        val lookDesLayout: LinearLayout = view.findViewById(R.id.llLookDes)
        val giveTimeText: TextView = view.findViewById(R.id.tvGiveTime)
        val waitingTipText: TextView = view.findViewById(R.id.tvWaitingTip)
        val cardNoText: TextView = view.findViewById(R.id.tvCardNo)
        val expiredDesText: TextView = view.findViewById(R.id.tvExpiredDes)
        val collectionWayText: TextView = view.findViewById(R.id.tvCollectionWay)
        val collectionDateText: TextView = view.findViewById(R.id.tvCollectionDate)
        val expireDateText: TextView = view.findViewById(R.id.tvExpireDate)
        val cardPriceText: TextView = view.findViewById(app.eldatix.wanjiahui.R.id.tvCardPrice)
        val cardTypeIcon: ImageView = view.findViewById(R.id.imgCardType)
        val giveAwayGroup: Group = view.findViewById(R.id.groupGiveAway)

        /**
         * 赠送给好友
         */
        fun reply2Send() {
            giveAwayText.setOnClickListener {
                //1500毫秒内的重复点击不处理
                val lastClickTime = (it.tag ?: 0L) as Long
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 1500) {
                    // The tracking event fires before the position check, so it is sent even when
                    // the click then returns early.
                    BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(giveAwayText.context, "my-gift_send-to-friend_click")
                    val position = adapterPosition
                    // When there is no position, the tag is not updated, so the next click is not
                    // throttled.
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // A valid position implies the list was set, since rows exist only when it is
                    // non-null.
                    MyGiftCardSendActivity.start(giveAwayText.context, beans!![position].cardNo)
                    giveAwayText.tag = currentTime
                }
            }
        }

        /**
         * 充值
         */
        fun rechargeClick() {
            rechargeText.setOnClickListener {
                //1500毫秒内的重复点击不处理
                val lastClickTime = (it.tag ?: 0L) as Long
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= 1500) {
                    BuriedPointManager.BuriedPointTracker.getInstance().trackEvent(rechargeText.context, "my-gift_recharge_click")
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                    // With no listener set, the click does nothing, but the throttle time is still
                    // recorded.
                    getItemRechargeListener()?.invoke(beans!![position])
                    rechargeText.tag = currentTime
                }
            }
        }

    }

    fun getBeans(): List<MyGiftCardBean>{
        // Returns the adapter's own list without copying it, or a new empty list when none is set.
        return this.beans ?: listOf()
    }

    fun setBeans(beans: List<MyGiftCardBean>){
        // Copies the input into a new mutable list, so later appends do not change the caller's
        // list. Then it rebinds every row.
        this.beans = beans.toMutableList()
        notifyDataSetChanged()
    }

    fun appendBeans(beans: List<MyGiftCardBean>){
        // Appends only when a list exists; otherwise it returns without notifying. With 10 rows
        // and 5 new cards, it notifies an insert starting at 10 with a count of 5.
        this.beans?.addAll(beans) ?: return
        notifyItemRangeInserted(this.beans!!.size - beans.size,beans.size)
    }

    fun setItemRechargeListener(listener:((MyGiftCardBean)->Unit)?) {
        this.itemRechargeListener = listener
    }

    fun getItemRechargeListener(): ((MyGiftCardBean)->Unit)? {
        return this.itemRechargeListener
    }

    /**
     * 动画
     */
    private fun animateRotation(view: View, from: Float, to: Float) {
        // Animates the view's rotation property over 300 ms.
        val animator = ObjectAnimator.ofFloat(view, "rotation", from, to)
        animator.duration = 300
        animator.start()
    }


    /**
     * Built on first use and reused for every row. Images are center-cropped, then all four
     * corners are rounded by 5 dip with zero margin. Both the source and the transformed results
     * are cached on disk, and a grey image stands in while loading or on error.
     */
    private val requestOptions by lazy {
        RequestOptions().centerCrop()
                .placeholder(R.drawable.img_grey)
                .error(R.drawable.img_grey)
                .transform(
                        MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(
                                        DimensionUtils.dipToPx(5f),
                                        DimensionUtils.dipToPx(0f),
                                        RoundedCornersTransformation.CornerType.ALL
                                )
                        )
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
    }
}
