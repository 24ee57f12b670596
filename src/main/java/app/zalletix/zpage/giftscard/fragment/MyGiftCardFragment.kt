/*
 * Shows a paged list of gift cards of one type inside a pull-to-refresh layout. The fragment
 * registers the presenter as a lifecycle observer and starts loads through onRefreshList. The
 * presenter answers through resultData or onError, and its isFirstPage and total decide whether
 * items are replaced or appended and whether load-more stays on. A skeleton screen covers the list
 * until the first result or error arrives, and a placeholder view shows error and network states
 * with retry actions. A successful recharge from an item's dialog reloads this list and asks the
 * host activity to refresh status 3.
 */
package app.zalletix.zpage.giftscard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.zalletix.R
import app.zalletix.common.CommonExtKt
import app.zalletix.common.base.BaseFragment
import app.zalletix.common.base.ResultCallback
import app.zalletix.common.util.DialogFactory
import app.zalletix.entity.resulte.MyGiftCardBean
import app.zalletix.zpage.decoration.DecorationAnimHeader
import app.zalletix.zpage.giftscard.activity.MyGiftCardListActivity
import app.zalletix.zpage.giftscard.contract.MyGiftCardContract
import app.zalletix.zpage.giftscard.presenter.MyGiftCardPresenter
import app.zalletix.zpage.giftscard.adapter.MyGiftCardListAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import kotlinx.android.synthetic.main.fragment_my_gift_card.*

/**
 * Desc:  我的礼品卡
 */
class MyGiftCardFragment:BaseFragment(),MyGiftCardContract.MyGiftCardView {

    // Built on the first show and set back to null by hideSkeleton, so the next showSkeletonAnim
    // builds a fresh one.
    private var skeletonScreen: SkeletonScreen? = null
    // Read from the arguments newInstance stores, so a fragment recreated by the system keeps its
    // type.
    private val type by lazy { arguments?.getInt("type", -1) ?: -1 }
    private val adapter by lazy {
        MyGiftCardListAdapter()
    }
    private val presenter by lazy {
        // Lazy, so it reads type only on first access, in initRecyclerView, once the arguments
        // are set.
        MyGiftCardPresenter(this,type)
    }


    companion object{
        /**
         * Use this to create the fragment; without the stored argument type falls back to -1.
         */
        fun newInstance(type:Int):MyGiftCardFragment{
            return MyGiftCardFragment().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, R.layout.fragment_my_gift_card, false, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set on recyclerView before the skeleton binds to the same recycler
        // and adapter.
        initRecyclerView()
        //显示骨架屏
        showSkeletonAnim()
    }

    private fun initRecyclerView() {
        recyclerView.apply {
            CommonExtKt.addItemTopDecoration(this,10)
            adapter = this@MyGiftCardFragment.adapter
        }
        //这里通过 lifecycle 添加订阅
        lifecycle.addObserver(presenter)

        adapter.setItemRechargeListener {
            // Only the second callback overrides onNext. Its cast requires the host activity to be
            // MyGiftCardListActivity.
            DialogFactory.getInstance().createGiftCardRechargeDialog(requireContext(),1,it.cardFaceAmount,it.orderNo,it.cardNo,it.cardPassword,object : ResultCallback<String>(){},object : ResultCallback<String>(){
                override fun onNext(t: String) {
                    super.onNext(t)
                    //充值成功需要刷新列表
                    onRefreshList()
                    //刷新列表页中状态 3 对应的数据
                    (requireActivity() as MyGiftCardListActivity).refreshFragmentByStatus(3)
                }
            }).show()
        }
        smartRefreshLayout.autoRefresh()
        smartRefreshLayout.setOnRefreshListener {
            onRefreshList()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            // Load-more passes false, so it does not force load-more back on; resultData sets that
            // after the page arrives.
            onRefreshList(false)
        }
        emptySlideEvent()
    }

    /**
     * 刷新列表
     */
    fun onRefreshList(isLoadDialog: Boolean = true){
        // A full refresh turns load-more back on, since resultData may have turned it off once
        // every item was loaded.
        if(isLoadDialog){
            smartRefreshLayout.setEnableLoadMore(true)
        }
        presenter.loadPage(isLoadDialog)
    }

    override fun showLoadingDialog() {
    }

    override fun hintLoadingDialog() {
    }

    override fun onRefresh() {
    }

    private fun showSkeletonAnim(){
        if (skeletonScreen == null) {
            skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(adapter)
                .shimmer(true)
                .angle(30)
                .color(R.color.white)
                .frozen(true)
                .duration(500)
                .count(10)
                .load(R.layout.item_my_gift_card_list_skeleton)
                .show()
        } else {
            // This branch runs only when the skeleton is shown again before a result or error has
            // hidden it.
            skeletonScreen?.show()
            if (placeholderView.isVisible) {
                placeholderView.visibility = View.GONE
            }
        }
    }

    /**
     * 隐藏骨架屏
     */
    private fun hideSkeleton(){
        skeletonScreen?.let {
            it.hide()
            skeletonScreen = null
        }
    }

    override fun resultData(results: MutableList<MyGiftCardBean>) {
        hideSkeleton()
        if (placeholderView.isVisible) {
            placeholderView.visibility = View.GONE
        }
        when{
            // An empty result clears the list and shows the empty view only on the first page. An
            // empty later page just ends load-more, and the existing items stay.
            results.isEmpty() && presenter.isFirstPage -> {
                smartRefreshLayout.finishRefresh()
                adapter.setBeans(results)
                emptyView.visibility = View.VISIBLE
            }
            presenter.isFirstPage -> {
                smartRefreshLayout.finishRefresh()
                adapter.setBeans(results)
                emptyView.visibility = View.GONE
            }
            else -> {
                smartRefreshLayout.finishLoadMore()
                adapter.appendBeans(results)
            }
        }
        // Load-more stays on until the adapter holds exactly total items: with total 25, 20 loaded
        // items keep it on and 25 turn it off.
        smartRefreshLayout.setEnableLoadMore(adapter.getBeans().size != presenter.total)
    }

    override fun onError(value: String?) {
        // A failed first page shows the error placeholder, and its retry runs a full refresh. A
        // failed later page only stops the load-more spinner and keeps the loaded items.
        if (presenter.isFirstPage) {
            smartRefreshLayout.finishRefresh()
            placeholderView.visibility = View.VISIBLE
            placeholderView.showErrorView(requireContext())
            placeholderView.setOnRetryClickListener {
                onRefreshList()
            }
        } else {
            smartRefreshLayout.finishLoadMore()
        }
        // The skeleton is hidden on either path, so it never stays over the error placeholder.
        hideSkeleton()
    }

    private fun emptySlideEvent() {
        // While the empty view is visible, it moves with the header's drag offset so it follows
        // the pull gesture. Headers of any other type get no listener.
        if(smartRefreshLayout != null
            && smartRefreshLayout.refreshHeader != null
            && smartRefreshLayout.refreshHeader is DecorationAnimHeader){
            val refreshHeader = smartRefreshLayout.refreshHeader
            (refreshHeader as DecorationAnimHeader).setOnMovingOffset { isDragging, percent, offset, headerHeight ->
                if (emptyView.visibility == View.GONE) return@setOnMovingOffset
                emptyView.translationY = offset.toFloat()
            }
        }
    }

    override fun onNetBreakUp() {
        super.onNetBreakUp()
        // Retry runs a full refresh, as the error placeholder's retry does.
        placeholderView.visibility = View.VISIBLE
        placeholderView.showNetworkError(requireContext())
        placeholderView.setOnNetWorkClickListener {
            onRefreshList()
        }
    }

    override fun onNetReConnected() {
        super.onNetReConnected()
        // Reconnecting only hides the placeholder. It does not reload, so the list stays as it was
        // until a refresh.
        placeholderView.visibility = View.GONE
    }
}
