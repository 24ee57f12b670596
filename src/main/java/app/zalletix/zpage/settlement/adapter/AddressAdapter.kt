/*
 * Renders the single address row of the order confirmation screen as one section of a vlayout
 * DelegateAdapter. setShopEntity stores the shop entity, derives the cross-border and C2M flags
 * and refreshes the row. Each bind hides every section, then chooses which to show from the
 * delivery types held by the hosting activity and from the entity's modules and customer info.
 * Taps start other screens for a result, open dialogs or call the identity-switch listener.
 * setSelectedIndex and setCustomerIdentity change adapter state and re-bind. The entity is shared
 * mutable state: binding and the pick-up dialog write the pick-up person's name and phone back
 * into its customerInfo.
 */
package app.zalletix.zpage.settlement.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.UserPrefs
import app.zalletix.common.util.DialogFactory
import app.zalletix.entity.resulte.CustomerIdentities
import app.zalletix.entity.resulte.NewConfirmShopEntity
import app.zalletix.entity.resulte.RealNameResult
import app.zalletix.entity.resulte.SettlementLocalPickPeopleEntity
import app.zalletix.view.controls.pick.base.PickPeopleInfoDialog
import app.zalletix.zpage.address.AddressManagementActivity
import app.zalletix.zpage.address.BuildAddressActivity
import app.zalletix.zpage.confirmorder.PickListNActivity
import app.zalletix.zpage.confirmorder.RealNameActivity
import app.zalletix.zpage.decoration.DecorationPageHelper
import app.zalletix.zpage.settlement.SettlementActivity
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder
import app.zalletix.zpage.settlement.adapter.help.ViewClickHelper

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

import com.belrotia.point.BuriedPointTracker

import java.util.ArrayList

/**
 * The hosting activity is the launch point for every screen and dialog opened here, and each bind
 * reads its delivery types.
 */
class AddressAdapter internal constructor(private val activity: SettlementActivity) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Null until setShopEntity runs, and while it is null a bind leaves every section hidden.
     */
    private var entity: NewConfirmShopEntity? = null
        private set
    /**
     * True when any module item has commodityType 1 or 2. Binding can set it to true but never
     * back to false.
     */
    var isHasCrossBorderItem: Boolean = false
        private set
    var isHasC2mModule: Boolean = false
        private set
    /**
     * Written only by setShopEntity, which resets it, and by bindReceiptAddress, which sets it
     * true when a customer address exists and false when none does.
     */
    var isAddressShown: Boolean = false
        private set
    private var mSeaMailListener: OnIdCardSwitchListener? = null
    /**
     * -1 means not set, and then the new-address label keeps its current text. 0 selects the
     * create prompt and any positive value selects the switch prompt, and that label in turn
     * decides which screen newAddressLayout opens.
     */
    private var mSelectedIndex = -1

    private val addressHelper: ViewClickHelper by lazy { ViewClickHelper() }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns AddressViewHolder.
        bindAddressViewHolder(holder as AddressViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createAddressViewHolder(parent, viewType)
    }

    fun setShopEntity(entity: NewConfirmShopEntity) {
        this.entity = entity
        this.isAddressShown = false
        // Example: a module whose items include a commodityType 2 sets the cross-border flag,
        // while null modules or null items leave both flags false.
        this.isHasCrossBorderItem = entity.modules?.any { m -> m.items?.any { it.commodityType == 1 || it.commodityType == 2 } == true } == true
        this.isHasC2mModule = entity.modules?.any { it.moduleBaseInfo.moduleGroupType.c2M } == true

        notifyDataSetChanged()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A linear helper lays the single row out as a plain vertical block within the delegate
        // adapter.
        return LinearLayoutHelper()
    }

     fun createAddressViewHolder(viewGroup: ViewGroup, viewType: Int): AddressViewHolder {
        val view: View = DecorationPageHelper.inflate2(
            viewGroup.context, R.layout.item_settlement_address, viewGroup, false
        )
        return AddressViewHolder(view)
    }

    /**
     * Rebuilds the whole row from entity on each call. The position is ignored because
     * getItemCount is always 1.
     */
    @SuppressLint("SetTextI18n") fun bindAddressViewHolder(
        holder: AddressViewHolder,
        position: Int
    ) {
        // A recycled holder keeps the visibility from its last bind, so every section is hidden
        // first and each helper below shows only what applies.
        holder.pickAddressLayout.visibility = View.GONE
        holder.newAddressLayout.visibility = View.GONE
        holder.receiptAddressLayout.visibility = View.GONE
        holder.c2mExpressLayout.visibility = View.GONE
        holder.pickInfoLayout.visibility = View.GONE
        holder.directMailLayout.visibility = View.GONE

        if (entity != null) {
            //配送方式,设置配送地址
            val deliveryModeList =
                activity.settleModule.rangeHelper.deliveryTypes
            // Examples: types [1, 3] show the receipt address and the pick-up store; [1, 2] show
            // the receipt address only; [3] shows the pick-up store and pick-up person; an empty
            // list or [1] shows the receipt address.
            if (deliveryModeList.size > 1) {
                if (deliveryModeList.contains ( 3)) {
                    bindReceiptAddress(holder)
                    bindPickStore(holder)

                } else {
                    bindReceiptAddress(holder)
                }
            } else {
                if (deliveryModeList.contains(3)) {
                    bindPickStore(holder)
                    bindPickPeople(holder)

                } else {
                    bindReceiptAddress(holder)
                }
            }
            //判断是否有C2M商品
            entity?.modules?.let {
                // Each C2M module calls bindExpressAddress again. The calls set the same views, so
                // several modules give the same result as one. The express layout replaces any
                // receipt or pick-up store section chosen above.
                for (customModule in it) {
                    if (customModule.moduleBaseInfo.moduleGroupType.c2M) {
                        this.isHasC2mModule = true
                        bindExpressAddress(holder)
                    }

                }
            }

            //判断是否有跨境商品
            entity?.modules?.let {
                if (it.isNullOrEmpty()) {
                    holder.directMailLayout.visibility=View.GONE
                } else {
                    // The break leaves only the inner loop. Later modules are still scanned, but
                    // once the flag is true they cannot change it.
                    for (confirmProduct in it) {
                        for (product in confirmProduct.items) {
                            if ((product.commodityType == 1 || product.commodityType == 2)
                            ) {
                                this.isHasCrossBorderItem = true
                                break
                            }
                        }
                    }
                }
            }

            // The flag is set anew in setShopEntity whenever a new entity arrives.
            if (this.isHasCrossBorderItem) {
                holder.directMailLayout.visibility = View.VISIBLE
                //判断是否认证过实名信息
                entity?.customerInfo?.customerIdentities?.also { customerIdentities ->
                    if (customerIdentities.isNotEmpty()) {
                        holder.realNameText.text =
                            customerIdentities[0].name.toString() + "  " + customerIdentities[0].idCard
                        // Examples: two identities give "切换"; one identity with an empty
                        // back-image URL gives "修改" and shows the replenish hint; one identity
                        // with a back-image URL gives "新增".
                        if (customerIdentities.size > 1) {
                            holder.closeText.text = "切换"
                        } else {
                            if (customerIdentities[0].idCardBackUrl.isEmpty()) {
                                holder.closeText.text = "修改"
                            } else {
                                holder.closeText.text = "新增"
                            }
                        }
                        holder.replenishText.visibility =
                            if (customerIdentities[0].idCardBackUrl.isEmpty()) View.VISIBLE else View.GONE
                    } else {
                        holder.realNameText.text = "填写实名信息"
                        holder.describeText.text = "购买跨境商品需提供收货人身份证信息以办理清关手续"
                        holder.closeText.text = ""
                    }

                    holder.directMailLayout.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // The action is chosen from the label text set above, so these
                            // branches and the label strings must stay in step. Request code 5 is
                            // the code the activity's onActivityResult receives for both real-name
                            // launches.
                            when (holder.closeText.text.toString()) {
                                "新增", "" -> {
                                    activity.startActivityForResult(
                                        Intent(
                                            activity,
                                            RealNameActivity::class.java
                                        ), 5
                                    )
                                }
                                "修改" -> {
                                    val intent = Intent(activity, RealNameActivity::class.java)
                                    val realNames =
                                        RealNameResult()
                                    // Only the first identity is copied into the RealNameResult
                                    // passed for editing.
                                    realNames.id = customerIdentities[0].id
                                    realNames.name = customerIdentities[0].name
                                    realNames.idCardNo = customerIdentities[0].idCard
                                    intent.putExtra(
                                        RealNameActivity.EXTRA_REAL_NAME_ID,
                                        realNames
                                    )
                                    activity.startActivityForResult(
                                        intent,
                                        5
                                    )
                                }
                                "切换" -> {
                                    // No screen opens on a switch. The first identity's card
                                    // number goes to the listener set through
                                    // setOnSeaMailCLickListener, and nothing happens if none is
                                    // set.
                                    mSeaMailListener?.onIdCardSelected(customerIdentities[0].idCard)
                                }
                            }
                        }
                    })
                }

            }

            holder.navText.setOnClickListener {
                // Navigates to the first self-pick config's coordinates. With a null config list
                // the tap does nothing.
                entity?.deliveryInfo?.selfPickConfigs?.let {
                    val dialog = DialogFactory.getInstance().createNaviDialog(
                        it[0].lat, it[0].lng
                    )
                    dialog.show(activity.supportFragmentManager, null)

                }
            }


            holder.expressAddressText.setOnClickListener {
                AddressManagementActivity.startForResult(activity, true)
            }
            // This opens the same screen as the express address tap, but it also logs the tracking
            // event.
            holder.changeAddressText.setOnClickListener {
                AddressManagementActivity.startForResult(activity, true)
                BuriedPointTracker.getInstance().trackEvent(activity, "order-confirm_address_click")
            }
            holder.changePickStoreText.setOnClickListener {
                // Opens the store list for the first config, passing its coordinates, name and
                // station count.
                entity?.deliveryInfo?.selfPickConfigs?.let {
                    PickListNActivity.start(
                        activity, it[0].lat, it[0].lng,
                        it[0].name, it[0].selfPickStationCount
                    )
                }
            }
            holder.newAddressLayout.setOnClickListener {
                // The branch follows the label written from mSelectedIndex. The switch prompt
                // opens address management with request code 3; any other text, including an unset
                // label when the index is -1, opens address creation with request code 1.
                if (holder.newAddressText.text.toString() == "请切换收货地址") {
                    val intent =
                        Intent(activity, AddressManagementActivity::class.java)
                    intent.putExtra("confirmOrder", true)
                    activity.startActivityForResult(intent, 3)
                    BuriedPointTracker.getInstance()
                        .trackEvent(activity, "order-confirm_address_click")
                } else {
                    val intent =
                        Intent(activity, BuildAddressActivity::class.java)
                    intent.putExtra("mark", 1)
                    intent.putExtra("confirmOrder", true)
                    activity.startActivityForResult(intent, 1)
                    BuriedPointTracker.getInstance().trackEvent(
                        activity,
                        "order-confirm_new-address_click"
                    )
                }
            }


            // This runs after bindPickPeople in the same bind, so the weight matches the text just
            // set. Text the dialog sets later keeps the old weight until the next bind.
            if (holder.pickPeopleText.text.isNotEmpty()) {
                holder.pickPeopleText.typeface =
                    Typeface.DEFAULT_BOLD
            } else {
                holder.pickPeopleText.typeface = Typeface.DEFAULT
            }


        }
    }



    /**
     * Shows the customer address when one exists and otherwise shows the new-address prompt. It
     * also records which case applied in isAddressShown.
     */
    @SuppressLint("SetTextI18n") private fun bindReceiptAddress(holder: AddressViewHolder) {
        entity?.customerInfo?.address?.let {
            holder.receiptAddressLayout.visibility = View.VISIBLE
            holder.newAddressLayout.visibility = View.GONE
            holder.namePhoneText.text = it.name.toString() +" " + it.mobile

            // Repeated parts are shown once. Example: province "X" with city "X" gives "X", and
            // province "X" with city "Y" gives "XY". District and area are joined the same way,
            // then three spaces and the house number follow.
            val province = if (it.province==it.city)  it.province else it.province+it.city
            val area = if (it.district==it.area) it.district else it.district+it.area
            holder.addressText.text = province + area + "   "+ it.houseNumber

            this.isAddressShown = true
        } ?: kotlin.run{
            holder.newAddressLayout.visibility = View.VISIBLE
            holder.receiptAddressLayout.visibility = View.GONE
            // An index of 0 gives the create prompt, 1 or more gives the switch prompt, and -1
            // leaves the text unchanged.
            if (mSelectedIndex != -1) {
                if (mSelectedIndex > 0) {
                    holder.newAddressText.text = "请切换收货地址"
                } else {
                    holder.newAddressText.text = "请新建收货地址"
                }
            }
            this.isAddressShown = false
        }
    }

    /**
     * Shows the express section in place of the receipt and pick-up store sections. With no
     * address it falls back to the same new-address prompt as bindReceiptAddress. Unlike that
     * method, it does not touch isAddressShown, and it shows the address field whole instead of
     * building it from its parts.
     */
    @SuppressLint("SetTextI18n") private fun bindExpressAddress(holder: AddressViewHolder) {
        holder.receiptAddressLayout.visibility = View.GONE
        holder.pickAddressLayout.visibility = View.GONE
        holder.c2mExpressLayout.visibility = View.VISIBLE
        entity?.customerInfo?.address?.let {
            holder.newAddressLayout.visibility = View.GONE
            holder.expressNamePhoneText.visibility = View.VISIBLE
            holder.expressAddressText.visibility = View.VISIBLE
            holder.expressNamePhoneText.text = it.name.toString() +" " + it.mobile
            holder.expressAddressText.text = it.address
        } ?: kotlin.run{
            holder.newAddressLayout.visibility = View.VISIBLE
            holder.expressNamePhoneText.visibility = View.GONE
            holder.expressAddressText.visibility = View.GONE
            if (mSelectedIndex != -1) {
                if (mSelectedIndex > 0) {
                    holder.newAddressText.text = "请切换收货地址"
                } else {
                    holder.newAddressText.text = "请新建收货地址"
                }
            }
        }
    }

    @SuppressLint("SetTextI18n") private fun bindPickStore(holder: AddressViewHolder) {
        // Reads only the first self-pick config, so the list is expected to hold at least one
        // entry whenever it is non-null.
        entity?.deliveryInfo?.selfPickConfigs?.let {
            holder.pickAddressLayout.visibility = View.VISIBLE

            // The store info block shows only when isAllYiYe is false and
            // isSelectedO2OSelfPickExcludeYiYe is true. Every other combination hides it.
            if (entity!!.isAllYiYe()) {
                holder.pickStoreInfoLayout.visibility = View.GONE
            } else if (entity!!.isSelectedO2OSelfPickExcludeYiYe() ) {
                holder.pickStoreInfoLayout.visibility = View.VISIBLE
            } else {
                holder.pickStoreInfoLayout.visibility = View.GONE
            }


            holder.pickStoreText.text = "提货点: " + it[0].name
            holder.pickAddressText.text = it[0].address
            // INVISIBLE keeps the link's space in the layout when only one station exists, so the
            // row does not shift.
            holder.changePickStoreText.visibility =
                if (it[0].selfPickStationCount <= 1) View.INVISIBLE else View.VISIBLE

            // Binding copies the customer address into the pick-up fields of the entity as a side
            // effect, so a pick-up person is set even if bindPickPeople does not run.
            entity?.customerInfo?.address?.let {
                entity?.customerInfo?.pickPeopleName = it.name
                entity?.customerInfo?.pickPeoplePhone = it.mobile
            }

        }
    }

    /**
     * The pick-up person comes from the first source that exists: the entity's customer address,
     * then the info saved in UserPrefs, then an empty prompt. The action label reads "修改" for the
     * first two sources and "添加" for the prompt.
     */
    @SuppressLint("SetTextI18n") private fun bindPickPeople(holder: AddressViewHolder) {
        holder.pickInfoLayout.visibility = View.VISIBLE
        holder.pickPeopleTipText.text = if (entity!!.isAllYiYe()) "核销人：" else "提货人："

        entity?.customerInfo?.address?.let {
            holder.pickPeopleText.text = it.name.toString() +" " + it.mobile
            entity?.customerInfo?.pickPeopleName = it.name
            entity?.customerInfo?.pickPeoplePhone = it.mobile
            holder.pickAddChangeText.text = "修改"
        } ?: kotlin.run{
            var settlementPickPeopleInfo = UserPrefs.getInstance().settlementPickPeopleInfo
            if (settlementPickPeopleInfo == null) {
                holder.pickPeopleText.text = if (entity!!.isAllYiYe()) "请输入核销信息" else "请输入提货信息"
                holder.pickPeopleText.setTextColor( activity.resources.getColor( R.color.tv_color_b2))
                holder.pickAddChangeText.text = "添加"
            } else {
                holder.pickPeopleText.text =
                    settlementPickPeopleInfo.pickPeopleName.toString() + " " + settlementPickPeopleInfo.pickPeoplePhone
                entity?.customerInfo?.pickPeopleName = settlementPickPeopleInfo.pickPeopleName
                entity?.customerInfo?.pickPeoplePhone = settlementPickPeopleInfo.pickPeoplePhone

                holder.pickPeopleText.setTextColor( activity.resources.getColor(R.color.tv_color_black))
                holder.pickAddChangeText.text = "修改"
            }
        }
        holder.pickAddChangeText.setOnClickListener {
            val dialog = PickPeopleInfoDialog(activity as Activity )
            dialog.show()
            // The prefill splits the displayed text on spaces and takes the first two pieces. The
            // text must therefore keep the single-space "name phone" form this method writes.
            if (holder.pickAddChangeText.text.toString() == "修改") {
                dialog.fillInfo(
                    holder.pickPeopleText.text.toString().split(" ")[0],
                    holder.pickPeopleText.text.toString().split(" ")[1])
            }
            dialog.setOnOKClickListener(object : PickPeopleInfoDialog.OnOkClickListener {
                override fun onConfirm(name: String, phone: String) {
                    holder.pickPeopleText.text = name + " " + phone
                    holder.pickAddChangeText.text = "修改"


                    entity?.customerInfo?.pickPeopleName = name
                    entity?.customerInfo?.pickPeoplePhone = phone


                    // Saving to UserPrefs lets later binds without a customer address show this
                    // person again.
                    UserPrefs.getInstance().settlementPickPeopleInfo =
                        SettlementLocalPickPeopleEntity(
                            name,
                            phone
                        )
                }
            })
        }
    }

    /**
     * Callers must pass a non-null index, since the !! throws on null. Every call re-binds the
     * row.
     */
    fun setSelectedIndex(selectedIndex: Int?) {
        mSelectedIndex = selectedIndex!!
        notifyDataSetChanged()
    }

    /**
     * Replaces the identity list with one identity whose id is an empty string. All four arguments
     * must be non-null. Nothing happens, and nothing is refreshed, when the entity or its
     * customerInfo is null.
     */
    fun setCustomerIdentity(
        name: String?,
        idCard: String?,
        idCardBackUrl: String?,
        idCardFrontUrl: String?
    ) {
        entity?.customerInfo?.let { customerInfo->
            val identities = CustomerIdentities(
                "", name!!, idCard!!, idCardFrontUrl!!, idCardBackUrl!!
            )
            if (customerInfo.customerIdentities != null) {
                (customerInfo.customerIdentities as ArrayList<CustomerIdentities>).run {
                    clear()
                    add(0,identities)
                }

            } else {

                val customerIdentities = arrayListOf<CustomerIdentities>()
                customerIdentities.add(identities)
                customerInfo.customerIdentities = customerIdentities

            }
            // After the refresh, a single identity yields "修改" or "新增" depending on whether
            // idCardBackUrl is empty.
            notifyDataSetChanged()
        }

    }

    fun setOnSeaMailCLickListener(listener: OnIdCardSwitchListener?) {
        mSeaMailListener = listener
    }

    override fun getItemCount(): Int {
        // The adapter always supplies exactly one row, whatever the entity holds.
        return 1
    }

    /**
     * Receives the first identity's card number when the identity label reads "切换".
     */
    interface OnIdCardSwitchListener {
        fun onIdCardSelected(idCard: String?)
    }


    /**
     * Looks up each section's views once when the holder is created. Every bind then only changes
     * their text, visibility and listeners.
     */
    inner class AddressViewHolder internal constructor(itemView: View) : BaseViewHolder( itemView) {
        //宅配C2M快递
        val c2mExpressLayout: LinearLayout = getView(R.id.ll_c2m_express_address)
        val expressAddressText: TextView = getView(R.id.tv_express_address)
        val expressNamePhoneText: TextView = getView(R.id.tv_express_name_phone)

        //新建地址
        val newAddressLayout: RelativeLayout = getView(R.id.rl_new_address)
        val newAddressText: TextView = getView(R.id.tv_new_address)

        //邮寄地址
        val receiptAddressLayout: LinearLayout = getView(R.id.ll_receipt_address)
        val namePhoneText: TextView = getView(R.id.tv_name_phone)
        val addressText: TextView = getView(app.eldatix.wanjiahui.R.id.tv_address)
        val changeAddressText: TextView = getView(app.eldatix.wanjiahui.R.id.tv_change_address)

        //自提点
        val pickAddressLayout: LinearLayout = getView(R.id.ll_pick_address)
        val pickStoreText: TextView = getView(R.id.tv_pick_store)
        val changePickStoreText: TextView = getView(R.id.tv_change_pickstore)
        val pickAddressText: TextView = getView(app.eldatix.wanjiahui.R.id.tv_pick_address)
        val navText: TextView = getView(R.id.tv_nav)

        //自提人
        val pickPeopleTipText: TextView = getView(R.id.tvPickPeopleTip)
        val pickStoreInfoLayout: LinearLayout= getView(R.id.llPickStoreInfo)
        val pickInfoLayout: LinearLayout = getView(R.id.ll_pickInfo)
        val pickPeopleText: TextView = getView(R.id.tv_pickpeople)
        val pickAddChangeText: TextView = getView(R.id.tv_pick_addchange)

        //跨境清关
        val directMailLayout: RelativeLayout = getView(R.id.rl_direct_mail)
        val realNameText: TextView = getView(R.id.tvRealName)
        val describeText: TextView = getView(R.id.tvDescribe)
        val replenishText: TextView = getView(R.id.tvReplenish)
        val closeText: TextView = getView(R.id.tvClose)

    }
}
