/*
 * Turns a list of invalid cart entries into a vlayout section with a title row, single-item rows,
 * combination rows and, when there is more than one input entry, an expand/collapse footer. The
 * init block groups entries that share a non-empty combinationId under one synthetic combination
 * row whose extraList holds the members. It then builds allItems and, when needed, a shorter
 * collapsed list. visibleItems points at one of these two lists and drives getItemViewType,
 * getItemCount and every bind method; the footer click swaps it and calls notifyDataSetChanged.
 * Quantity changes and clear-all are sent through the CartNPresenter given to setPresenter, and
 * are sent only when it is non-null.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.presenter.shopcart.CartCombinationRequest
import app.zalletix.util.Navigator
import app.zalletix.util.PriceDisplayHelper
import app.zalletix.view.customeview.CartExpireCombinationView
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.search.SearchResultActivity
import app.zalletix.zpage.shopcart.CheckedItemCache
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.belrotia.point.BuriedPointManager

/**
 * 失效商品
 */
class ExpiredCommodityAdapter(expiredData: List<ShoppingCartBean.InvalidPartitionBean>) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Starts false, meaning collapsed. Only the footer click changes it, and bindCombination reads
     * it to choose between populateLimited and populateAll for the member list.
     */
    private var expanded = false

    //所有数据
    private var allItems: ArrayList<ShoppingCartBean.InvalidPartitionBean>
    /*折叠数据，可收起*/
    private var collapsedItems: ArrayList<ShoppingCartBean.InvalidPartitionBean>? = null

    //当前显示的数据
    private var visibleItems: List<ShoppingCartBean.InvalidPartitionBean>? = null
    //presenter
    private var presenter:CartNPresenter? = null

    //折叠最多显示条数
    private val maxVisibleCount = 1

    //title
    class ExpiredTitleAdapter(itemView:View):RecyclerView.ViewHolder(itemView){

    }
    //item
    class ExpiredCommodityViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

    }
    //footer
    class FooterViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){

    }
    //套餐
    class ExpiredTaoCanCommodityViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
            val nameView = itemView.findViewById<TextView>(R.id.name)
            /**
             * Unlike the other views in this holder, this id is resolved through a different R
             * class.
             */
            val reasonView = itemView.findViewById<TextView>(app.eldatix.wanjiahui.R.id.reason)
            val combinationView = itemView.findViewById<CartExpireCombinationView>(R.id.expireCombinationView)
            val addSubLayout = itemView.findViewById<LinearLayout>(R.id.addOrSubLayout)
            val quantityView = itemView.findViewById<TextView>(R.id.num_)
            val subtractButton = itemView.findViewById<ImageView>(R.id.sub_)
            private val addButton = itemView.findViewById<ImageView>(R.id.add_)
    }


    /**
     * These codes are stored in each bean's layoutType and returned by getItemViewType. In
     * onCreateViewHolder, any layoutType other than 0, 2 and 3 falls through to the single-item
     * layout.
     */
    companion object {
        /*头部*/
        private const val TYPE_TITLE = 0
        /*中部*/
        private const val TYPE_CONTENT = 1
        /*套餐*/
        private const val TYPE_COMBINATION = 3
        /*尾部*/
        private const val TYPE_FOOTER = 2
    }

    init {
        //内层数据转换
        val data = expiredData
        // Maps each combinationId to its member entries, in input order.
        val map = HashMap<String, ArrayList<ShoppingCartBean.InvalidPartitionBean>>()
        val list = ArrayList<ShoppingCartBean.InvalidPartitionBean>()
        data.forEach {
            // Only the first entry with a given combinationId creates the synthetic row, which
            // copies that entry's combination fields and invalidDetail. That row goes into list at
            // that point, so the group keeps its first member's position. Example: A(c1), B(no
            // id), C(c1) gives list [combo c1, B] and map c1 → [A, C].
            if (!TextUtils.isEmpty(it.combinationId)) {
                if (!map.containsKey(it.combinationId)) {
                    ShoppingCartBean.InvalidPartitionBean().apply {
                        layoutType = TYPE_COMBINATION
                        combinationId = it.combinationId
                        combinationQuantity = it.combinationQuantity
                        combinationName = it.combinationName
                        invalidDetail = it.invalidDetail
                    }.let { tao ->
                        list.add(tao)
                    }
                    // Member entries are kept only in the map and are never added to list
                    // themselves.
                    map.put(it.combinationId, ArrayList())
                    map[it.combinationId]?.add(it)
                } else {
                    map[it.combinationId]?.add(it)
                }

            } else {
                list.add(it)
            }
        }
        Log.e("wjz", map.toString())

        // Second pass that attaches each group's member list to its synthetic row. This runs after
        // grouping is complete, so later members such as C above are included.
        list.forEach {
            if (!TextUtils.isEmpty(it.combinationId)) {
                it.extraList = map[it.combinationId]
            }
        }

        // allItems is a copy of list, so adding the title and footer below does not change list,
        // which is later used for the collapsed subList.
        allItems = ArrayList<ShoppingCartBean.InvalidPartitionBean>().apply {
            this.addAll(list)
        }
        //头部
        val title = ShoppingCartBean.InvalidPartitionBean().apply {
            layoutType = TYPE_TITLE
        }
        //尾部
        val bean = ShoppingCartBean.InvalidPartitionBean().apply {
            layoutType = TYPE_FOOTER
        }
        // The title is always at index 0, in both the full and the collapsed list.
        allItems.add(0, title)

        //生成折叠的数据
        if (data.size > maxVisibleCount) {
            //头部
            collapsedItems = ArrayList()
            // The collapsed list is the title, the first maxVisibleCount grouped rows and the
            // footer. The footer is also appended to allItems so the toggle stays visible when
            // expanded. The threshold counts raw input entries, not grouped rows: for A(c1), B,
            // C(c1), data.size is 3, so collapsed is [title, combo c1, footer] and allItems is
            // [title, combo c1, B, footer].
            collapsedItems?.add(title)
            //显示的数量
            collapsedItems?.addAll(list.subList(0, maxVisibleCount))
            //尾部
            collapsedItems?.add(bean)
            //所有数据
            allItems.add(bean)
            // In the other branch collapsedItems stays null and no footer exists, so the section
            // always shows all rows.
            visibleItems = collapsedItems
        } else {
            //刚好等于就表示所有的数据都显示了 不需要尾部了
            visibleItems = allItems
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        //左右两侧留出间距
        var spacingLayoutHelper = LinearLayoutHelper()
        // Pads only left and right, by the helper's 15dp value, so rows are inset from the screen
        // edges but stack without vertical gaps.
        val space = DecorationPageHelper.getSpaceDp15()
        spacingLayoutHelper.setPadding(space, 0, space, 0)
        return spacingLayoutHelper
    }

    override fun getItemViewType(position: Int): Int {
        // Reads the type from whichever list is currently visible, so switching visibleItems
        // changes both the count and the types on the next notify.
        return visibleItems?.get(position)?.layoutType ?: super.getItemViewType(position)
    }

    override fun getItemCount(): Int {
        // Returns 0 when no visible list has been assigned.
        return visibleItems?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Picks the holder class and layout from the type codes. Binding later dispatches on the
        // holder's class, not on the type code.
        return when (viewType) {
            TYPE_TITLE -> {
                ExpiredTitleAdapter(DecorationPageHelper.createView(parent.context, R.layout.item_cart_commodity_expire_title, parent, false))
            }
            TYPE_FOOTER -> {
                FooterViewHolder(DecorationPageHelper.createView(parent.context, R.layout.view_failure_footer, parent, false))
            }
            TYPE_COMBINATION -> {
                ExpiredTaoCanCommodityViewHolder(DecorationPageHelper.createView(parent.context, R.layout.item_shop_cart_expired_combination, parent, false))
            }
            else -> ExpiredCommodityViewHolder(DecorationPageHelper.createView(parent.context, R.layout.item_shop_cart_fragment_item_exception_new, parent, false))
        }
    }

    /**
     * Until this is called, subtract and clear-all clicks send no request.
     */
    fun setPresenter(cartPresenter:CartNPresenter?) {
        presenter = cartPresenter
    }

    /*获取所有失效商品*/
    fun getExpiredItemIds(): MutableList<String> {
        // Uses allItems, so rows hidden while collapsed are included. Rows whose layoutType equals
        // TYPE_CONTENT add their own itemId, combination rows add each member's itemId, and the
        // title and footer add nothing.
        val ids = ArrayList<String>()
        allItems.forEach {
            if (it.layoutType == TYPE_CONTENT)ids.add(it.itemId)
            if(it.layoutType == TYPE_COMBINATION) {
                it.extraList?.forEach { expire ->
                    ids.add(expire.itemId)
                }
            }
        }
        return ids
    }

    //生成内容布局
    private fun bindCommodity(context: Context, i: Int, holder: ExpiredCommodityViewHolder) {
        visibleItems?.apply {
            // With exactly two visible rows (title plus one item), the item at index 1 gets a
            // rounded-bottom background; otherwise it gets plain white. Each bound item is also
            // marked unchecked in CheckedItemCache.
            if (!this.isEmpty()){
                //单独生成对应的背景
                if (this.size == 2 && i == 1){
                    //2个的时候才显示圆角
                    holder.itemView.findViewById<ConstraintLayout>(R.id.constraint).setBackgroundResource(R.drawable.bg_cart_bottom_radius6)
                } else{
                    //设置白色背景
                    holder.itemView.findViewById<ConstraintLayout>(R.id.constraint).setBackgroundColor(context.resources.getColor(R.color.white))
                }
                get(i)?.let {
                    //失效商品处于非选中状态
                    CheckedItemCache.getInstance().setItemChecked(it.itemId, false)
                    //商品图片
                    DecorationPageHelper.loadImage(context
                            , it.picUrl, holder.itemView.findViewById<ImageView>(R.id.iv_item_shop_cart_fragment_item_exception_icon)
                            , DecorationPageHelper.getDimenPixels( R.dimen.dp_100)
                            , DecorationPageHelper.getDimenPixels(R.dimen.dp_100), null, null)

                    //商品名称
                    if (holder.itemView.findViewById<TextView>(R.id.commodityName) != null) {
                        // The name view is looked up and null-checked before it is set.
                        val commodityTitle: TextView? = holder.itemView.findViewById(R.id.commodityName)
                        commodityTitle?.text = it.commodityName
                    }
                    //失效原因
                    val invalidDetail = it.invalidDetail
                    // The reason is shown only when invalidDetail exists and its reason is
                    // non-empty. invalidType 5 keeps the reason at full opacity, shows the add/sub
                    // controls and hides find-similar. Any other type dims the reason to half
                    // opacity, hides the controls and shows find-similar.
                    if (invalidDetail != null && !TextUtils.isEmpty(invalidDetail.invalidReason)) {
                        holder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).apply {
                            this.visibility = View.VISIBLE
                            this.text = invalidDetail.invalidReason
                            if (invalidDetail.invalidType != 5) {
                                this.alpha = 0.5F
                                holder.itemView.findViewById<LinearLayout>(R.id.addSubLayout).visibility = View.GONE
                                holder.itemView.findViewById<TextView>(R.id.tv_similar).visibility = View.VISIBLE
                            } else {
                                this.alpha = 1F
                                holder.itemView.findViewById<LinearLayout>(R.id.addSubLayout).visibility = View.VISIBLE
                                holder.itemView.findViewById<TextView>(R.id.tv_similar).visibility = View.GONE
                            }
                        }
                    } else {
                        // This branch only hides the reason; the visibility of addSubLayout and
                        // tv_similar is not set here.
                        holder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).visibility = View.GONE
                    }
                    //数量
                    if (holder.itemView.findViewById<TextView>(R.id.commodityNum) != null) {
                        var commodityNum: TextView? = holder.itemView.findViewById(R.id.commodityNum)
                        // Shows the entry's quantity as plain text.
                        commodityNum?.text = it.quantity.toString()
                    }

                    //减商品
                    holder.itemView.findViewById<ImageView>(R.id.subtract).setOnClickListener { _ ->
                        val q = it.quantity - 1
                        // Sends quantity minus one through deleteShopModule. At quantity 1 the
                        // request carries 0, and at quantity 0 the result is -1, so nothing is
                        // sent. The local quantity is not changed here.
                        if (q >= 0 && presenter != null) {
                            val cartCombinationRequest = CartCombinationRequest()
                            cartCombinationRequest.itemId = it.itemId
                            cartCombinationRequest.quantity = q
                            cartCombinationRequest.storeId = it.storeId
                            presenter?.deleteShopModule(cartCombinationRequest, false)
                        }
                    }
                    //找相似
                    holder.itemView.findViewById<TextView>(R.id.tv_similar).setOnClickListener { _ ->
                        BuriedPointManager.BuriedPointTracker.getInstance().onEvent(context, "cart_similartities_click")
                        // Find-similar opens a search only when the entry has a non-empty name;
                        // the tracking event is recorded in either case.
                        if (!TextUtils.isEmpty(it.commodityName)) {
                            SearchResultActivity.start(context, it.commodityName, true)
                        }
                    }

                    //跳转
                    holder.itemView.findViewById<ConstraintLayout>(R.id.constraint).setOnClickListener { _ ->
                        Navigator.startProductDetail(context as Activity, "" + it.storeCommodityId.toString())
                    }

                }
            }
        }
    }

    //套餐生成
    private fun bindCombination(context: Context, i: Int, holder: ExpiredTaoCanCommodityViewHolder) {
        // Binds a synthetic combination row. Its invalidDetail and quantity were copied from the
        // group's first member in init.
        visibleItems?.apply {
            get(i).let {
                holder.nameView.text = it.combinationName
                holder.quantityView.text = it.combinationQuantity.toString()
                holder.reasonView.text = it.invalidDetail?.invalidReason ?: ""
                //减去按钮监听
                holder.subtractButton.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The row's combinationQuantity is decremented locally before any request
                        // is built, even when no request ends up being sent. Each member request
                        // carries the new combination quantity alongside the member's own
                        // quantity. Example: combinationQuantity 2 becomes 1, and every member
                        // request gets combinationQuantity 1.
                        it.combinationQuantity--
                        val quantity: Int = it.combinationQuantity

                        val list = ArrayList<CartCombinationRequest>()
                        it.extraList?.forEach { tc ->
                            val bean = CartCombinationRequest()
                            bean.combinationId = it.combinationId
                            bean.combinationQuantity = quantity
                            bean.itemId = tc.itemId
                            bean.storeId = tc.storeId
                            bean.quantity = tc.quantity
                            list.add(bean)
                        }
                        // A request is sent only when the group has members and a presenter is
                        // set.
                        if (!list.isEmpty() && presenter != null) {
                            presenter?.deleteShopModules(list, false)
                        }
                    }
                })
                // The member view gets the same limit of one as the outer collapsed list, and then
                // the members are passed in.
                holder.combinationView.setVisibleCount(maxVisibleCount)
                holder.combinationView.setItems(it.extraList)

                // As with single items, only invalidType 5 shows the quantity controls. Otherwise
                // the controls become INVISIBLE, which keeps their space, and the subtract button
                // stops being clickable.
                if (it.invalidDetail?.invalidType == 5) {
                    holder.addSubLayout.visibility = View.VISIBLE
                    holder.subtractButton.isClickable = true
                } else {
                    holder.addSubLayout.visibility = View.INVISIBLE
                    holder.subtractButton.isClickable = false
                }
                // Because expanded is shared, expanding the footer also expands each combination's
                // member list once notifyDataSetChanged rebinds the row.
                if (!expanded) {
                    holder.combinationView.populateLimited()
                } else {
                    holder.combinationView.populateAll()
                }
            }
        }
    }

    //生成头部布局
    private fun bindTitle(adapter: ExpiredTitleAdapter, context: Context) {
        // The clear button deletes every expired item after the user confirms, not only the
        // visible ones.
        adapter.itemView.findViewById<TextView>(R.id.clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog is built once on the first click and reused afterwards. Its listener
                // calls getExpiredItemIds at confirm time, so the ids come from allItems as they
                // are then.
                if (deleteDialog == null) {
                    deleteDialog = ShopCartDeleteDialog(context).apply {
                        setListener(object : ShopCartDeleteDialog.DeleteListener {
                            override fun onDeleteClick() {

                                val ids = getExpiredItemIds()
                                if (presenter != null && ids != null && !ids.isEmpty()) {
                                    presenter?.deleteCartItems(ids)
                                }
                            }

                        })
                    }

                }
                // Shows the dialog only if it is not already showing, so repeated taps do not
                // stack it.
                if (deleteDialog != null && !deleteDialog!!.isShowing) {
                    deleteDialog!!.show()
                }
            }
        })
    }


    //删除确认弹窗
    private var deleteDialog: ShopCartDeleteDialog? = null

    //生成尾部布局
    private fun bindFooter(context: Context, holder: FooterViewHolder) {
        // Sets the label and arrow from the current state, so a rebound footer matches expanded.
        // The labels read "collapse" when expanded and "view more" when collapsed.
        if (expanded) {
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent).apply {
                text = "收起"
            }
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent).setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_collapse), null)
        } else {
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent).apply {
                text = "查看更多"
            }
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent).setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_unflod), null)

        }
        // Each click flips expanded, updates this holder's label and icon immediately, and swaps
        // the visible list.
        holder.itemView.findViewById<ConstraintLayout>(R.id.failureMore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //加载更多逻辑
                if (!expanded) {
                    // When expanded, the full list is shown; it ends with the footer appended in
                    // init.
                    expanded = true
                    holder.itemView.findViewById<TextView>(R.id.failureMoreContent).apply {
                        text = "收起"
                    }
                    holder.itemView.findViewById<TextView>(R.id.failureMoreContent).setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_collapse), null)
                    //加载所有
                    visibleItems = allItems
                } else {
                    expanded = false
                    holder.itemView.findViewById<TextView>(R.id.failureMoreContent).apply {
                        text = "查看更多"
                    }
                    holder.itemView.findViewById<TextView>(R.id.failureMoreContent).setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(context, R.drawable.more_unflod), null)
                    // collapsedItems is non-null here, because the footer only exists when it was
                    // built.
                    visibleItems = collapsedItems
                }
                // A full refresh is needed because the row count changes, and combination rows
                // must rebind to pick up the new expanded state.
                notifyDataSetChanged()
            }
        })

    }

    /**
     * Binding dispatches on the holder's class; the position indexes into visibleItems for the
     * item and combination rows.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        //没有数据时不绑定
        if (visibleItems != null) {
            if (holder is ExpiredTitleAdapter) {
                //头部
                bindTitle(holder, context)
            } else if (holder is ExpiredCommodityViewHolder) {
                bindCommodity(context, position, holder)
            } else if (holder is FooterViewHolder) {
                bindFooter(context, holder)
            } else if(holder is ExpiredTaoCanCommodityViewHolder) {
                bindCombination(context, position, holder)
            }
        }
    }
}
