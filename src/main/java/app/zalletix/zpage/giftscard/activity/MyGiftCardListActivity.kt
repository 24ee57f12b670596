/*
 * Shows the user's gift cards as a row of status tabs over a ViewPager, with one
 * MyGiftCardFragment per tab. The presenter is created with this activity as its view and observes
 * the activity's lifecycle, and it is asked to load tabs on every resume. showTabs then either
 * rebuilds the pager, the fragments and the MagicIndicator navigator through populateTabs, or only
 * redraws the titles. onError puts default tabs in place when none exist. Titles are read from
 * tabBeans, so that list must be set before populateTabs or notifyDataSetChanged runs. Relaunching
 * through the companion's singleTop/clearTop intent reaches onNewIntent, which refreshes the
 * fragments for statuses 0 and 1.
 */
package app.zalletix.zpage.giftscard.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.zalletix.R
import app.zalletix.common.ActivityStarter
import app.zalletix.common.LoginManager
import app.zalletix.common.UserPrefs
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.IntentExtKt
import app.zalletix.common.CommonExtKt
import app.zalletix.entity.resulte.MyGiftCardTabBean
import app.zalletix.zpage.giftscard.contract.MyGiftCardTabContract
import app.zalletix.zpage.giftscard.fragment.MyGiftCardFragment
import app.zalletix.zpage.giftscard.presenter.MyGiftCardTabPresenter
import app.zalletix.zpage.login.LoginActivity
import app.draleria.bussinessutils.utils.MapFactory
import com.belrotia.point.BuriedPointManager
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MyGiftCardListActivity : BaseActivity(), MyGiftCardTabContract.MyGiftCardTabView {

    companion object {
        /**
         * clearTop combined with singleTop means an instance already in the task is brought
         * forward and receives onNewIntent, instead of a second copy being created.
         */
        fun Context.startMyGiftCardListPager() {
            startActivity(
                IntentExtKt.singleTop(IntentExtKt.clearTop(ActivityStarter.createIntent(
                    this,
                    MyGiftCardListActivity::class.java
                )))
            )
        }

        /**
         * A plain-function form of the extension above, for callers that hold a Context outside
         * its receiver scope.
         */
        fun start(context: Context) = context.startMyGiftCardListPager()
    }

    /**
     * Created on first access, which is the addObserver call in onCreate; this activity is passed
     * in as the view that receives the tab callbacks.
     */
    private val presenterLazy: MyGiftCardTabPresenter by lazy {
        MyGiftCardTabPresenter(this)
    }

    /**
     * Null until the first showTabs or onError. It can briefly differ from fragments, because
     * showTabs stores new results before deciding whether to rebuild.
     */
    private var tabBeans: List<MyGiftCardTabBean>? = null
    /**
     * Assigned only in populateTabs, one fragment per tab in tabBeans order, so after a rebuild a
     * position is the same index in both lists.
     */
    private lateinit var fragments: List<MyGiftCardFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_my_gift_card, R.layout.title_default)
        initTitleBar()
        // A user who is not logged in is sent to LoginActivity, but the rest of onCreate still
        // runs.
        checkLogin()
        lifecycle.addObserver(getPresenter())
        val isOpen = UserPrefs.getInstance().openGiftCard
        // The mall entry starts out hidden and is shown only when the gift card switch in
        // UserPrefs is on.
        if (isOpen) {
            val llMall = findViewById<LinearLayout>(R.id.llGotoMall);
            llMall.visibility = View.VISIBLE
        }
    }

    private fun initTitleBar() {
        findViewById<TextView>(R.id.tv_title).let {
            it.text = "礼品卡"
        }
        findViewById<LinearLayout>(R.id.llGotoMall).let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Ignore repeated clicks within 1.5 seconds
                    val lastTime = v!!.tag ?: 0L
                    val currentTime = System.currentTimeMillis()
                    // Example: a click at 10,000 ms after a launch at 9,000 ms gives 1,000 < 1500
                    // and is dropped. The stored time stays 9,000, because only a launch resets
                    // the window.
                    if (currentTime - (lastTime as Long) >= 1500) {
                        ActivityStarter.start(
                            this@MyGiftCardListActivity,
                            GiftsCardMallActivity::class.java
                        )
                        it.tag = currentTime
                    }
                }
            })
        }
    }

    private fun checkLogin() {
        if (!LoginManager.getInstance().isLoggedIn) {
            startActivity(
                ActivityStarter.createIntent(this, LoginActivity::class.java),
                true
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so tab counts are reloaded after returning from any other screen.
        getPresenter().loadTabs()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        refreshFragmentByStatus(0)
        refreshFragmentByStatus(1)
    }

    override fun showTabs(results: List<MyGiftCardTabBean>) {
        tabBeans = results
        // Tabs are rebuilt when the result is empty, no navigator has been set up yet, or the
        // number of tabs no longer matches the built fragments.
        // Otherwise the existing navigator is asked to redraw its titles, and the adapter reads
        // the new counts from tabBeans.
        if (tabBeans.isNullOrEmpty() || findViewById<MagicIndicator>(R.id.tabLayout).navigator == null || fragments.size != tabBeans!!.size) {
            populateTabs()
            return
        }
        // With the same tab count, the fragments and pager are kept and only the titles are
        // rebuilt from the new cardCount values.
        findViewById<MagicIndicator>(R.id.tabLayout).navigator.notifyDataSetChanged()
    }

    /**
     * An error that arrives after tabs were shown is ignored, so the last loaded tabs stay in
     * place.
     */
    override fun onError(message: String?) {
        // Fall back to the default tabs when none have been loaded
        if (tabBeans.isNullOrEmpty()) {
            tabBeans = MyGiftCardTabBean.forgeryList()
            populateTabs()
        }
    }

    private fun populateTabs() {
        if (tabBeans == null) return

        // Each fragment is made from its tab's cardStatus, which refreshFragmentByStatus later
        // uses to find it again.
        fragments = tabBeans!!.map { MyGiftCardFragment.newInstance(it.cardStatus) }

        val pagerAdapter: PagerAdapter = object : FragmentStatePagerAdapter(supportFragmentManager) {

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                // For a tab with cardDesc "Valid" and cardCount 2, the title is "Valid(2)"; the
                // indicator titles below build the same text.
                return "${tabBeans!![position].cardDesc}(${tabBeans!![position].cardCount})"
            }
        }

        // Setting the limit to the page count (three tabs give a limit of three) stops off-screen
        // pages from being destroyed, so refreshFragmentByStatus can still reach them.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size
        findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        val magicIndicator = findViewById<MagicIndicator>(R.id.tabLayout)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabBeans!!.size
            }

            @SuppressLint("SetTextI18n")
            override fun getTitleView(context: Context?, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.apply {
                    normalColor = Color.parseColor("#999999")
                    selectedColor = Color.parseColor("#222222")
                    textSize = 15.0f
                    typeface = Typeface.DEFAULT_BOLD
                    text = "${tabBeans!![index].cardDesc}(${tabBeans!![index].cardCount})"
                }

                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        findViewById<ViewPager>(R.id.viewPager)!!.currentItem = index
                    }
                })
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.apply {
                    // MODE_EXACTLY draws a fixed 50 px line under the selected title rather than a
                    // line sized to the text.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = 50F
                    setColors(CommonExtKt.findColor(this@MyGiftCardListActivity, R.color.support_color))
                    roundRadius = 5F
                }

                return indicator
            }
        }

        magicIndicator.navigator = commonNavigator

        // The indicator is driven by hand: each ViewPager event is forwarded to the MagicIndicator
        // so that the line and title colors follow the swipe.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                findViewById<MagicIndicator>(R.id.tabLayout).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                // Each page selection, whether by swipe or by tapping a title, logs that tab's
                // cardStatus with the tracker.
                BuriedPointManager.BuriedPointTracker.getInstance().onEvent(
                    this@MyGiftCardListActivity,
                    "my-gift_state_click",
                    MapFactory.ofObjectMap().apply {
                        put("状态ID", tabBeans!![position].cardStatus)
                    }
                )
                findViewById<MagicIndicator>(R.id.tabLayout).onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.tabLayout).onPageScrollStateChanged(state)
            }
        })
    }

    fun refreshFragmentByStatus(status: Int) {
        // Null tabBeans, or no tab with that status, gives -1 and nothing is refreshed. For
        // example, statuses [0, 1, 2] with status 1 give position 1.
        val position = tabBeans?.indexOfFirst { status == it.cardStatus } ?: -1
        // Bounded by fragments rather than tabBeans, because the two lists can differ in size
        // until populateTabs runs again.
        if (position >= 0 && position < fragments.size) {
            val fragment = fragments[position]
            // Fragments that have not reached CREATED yet are skipped.
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                fragment.onRefreshList()
            }
        }
    }

    override fun hintLoadingDialog() {

    }

    override fun showLoadingDialog() {

    }

    private fun getPresenter(): MyGiftCardTabPresenter {
        return presenterLazy
    }
}
