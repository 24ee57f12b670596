/*
 * Shows a bottom dialog for choosing a province, then a city, then an optional district. Each
 * level is a RecyclerView page in a ViewPager, and the tab titles come from the strings list. The
 * constructor requests the top-level list with code "100000". Each later click requests the
 * children of the clicked item's adcode, and isMark tells getCityThreeLinkageList which shared
 * list the reply fills. The final pick dismisses the dialog and hands the chosen names to the
 * callback. strings must be set through setSelect before the dialog is created, because the pager
 * reads it to count pages.
 */
package app.zalletix.zpage.address.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ThreeLinkageResult;
import app.zalletix.presenter.address.ThreeLinkagePresenter;
import app.zalletix.presenter.address.ThreeLinkageView;
import app.zalletix.zpage.address.adapter.AreaAdapter;
import app.zalletix.zpage.address.adapter.CityAdapter;
import app.zalletix.zpage.address.adapter.ProvinceAdapter;
import app.draleria.bussinessutils.base.BaseDialog;

import cn.hotapk.fastandrutils.utils.FScreenUtils;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PickerDialogView extends BaseDialog implements BaseView,ThreeLinkageView {
    /**
     * Cast from the constructor argument; used to inflate the pages and build the layout managers.
     */
    private Activity context;
    private ImageView ivBtn;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private ThreeLinkagePresenter mThreeLinkagePresenter;
    /**
     * These lists are shared by reference with the three adapters: provinces, then cities of the
     * picked province, then districts of the picked city. Presenter replies append to them, and
     * clicks clear the lower levels first.
     */
    private List<ThreeLinkageResult> addressBeans=new ArrayList<>(),cityBeans=new ArrayList<>(),areaBeans=new ArrayList<>();
    private AreaPickerViewCallback areaPickerViewCallback;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private AreaAdapter areaAdapter;

    /**
     * Kept for the callback because the lists they came from are cleared by later clicks.
     */
    private String provinceName,cityName;

    private RecyclerView cityRecyclerView;
    private RecyclerView areaRecyclerView;
    private List<View> views;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * One tab title per visible page; its size is the pager's page count, so adding or removing an
     * entry shows or hides a level.
     */
    private List<String> strings;
    /**
     * Current index per level, with -1 meaning nothing is picked.
     */
    private int provinceSelected =-1,citySelected=-1,areaSelected=-1;
    /**
     * Index picked on the previous click at each level; used to clear the old highlight and to
     * scroll back when a page is shown again.
     */
    private int oldProvinceSelected =-1,oldCitySelected=-1,oldAreaSelected=-1;
    //标志，每次只能变化一项
    private int isMark=0;

    /**
     * setSelect(0) touches the tabs and lists only once this is true, since those views are looked
     * up in init.
     */
    private boolean isCreate;//第一次创建标志

    /**
     * Called from onCreate; builds the three pages, attaches them to the pager and tabs, and wires
     * one click handler per level.
     */
    private void init(){
        tabLayout = findViewById(R.id.tb_dialog_picker_tabLayout);
        viewPager = findViewById(R.id.vp_dialog_picker_viewPager);
        ivBtn = findViewById(R.id.iv_dialog_picker_close);
        ivBtn.setOnClickListener(v -> dismiss());//关闭按钮监听
        // Each level inflates its own copy of the same layout so each gets a separate
        // RecyclerView; no parent is given because ViewPagerAdapter adds the views itself.
        View provinceView= LayoutInflater.from(context).inflate(R.layout.layout_dialog_picker_recyclerview,null,false);
        View cityView=LayoutInflater.from(context).inflate(R.layout.layout_dialog_picker_recyclerview,null,false);
        View areaView=LayoutInflater.from(context).inflate(R.layout.layout_dialog_picker_recyclerview,null,false);

        RecyclerView provinceRecyclerView = provinceView.findViewById(R.id.rv_dialog_picker_data);
        cityRecyclerView = cityView.findViewById(R.id.rv_dialog_picker_data);
        areaRecyclerView=areaView.findViewById(R.id.rv_dialog_picker_data);

        views = new ArrayList<>();
        views.add(provinceView);views.add(cityView);views.add(areaView);
        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        // 将tabLayout与viewPager连起来 同步
        tabLayout.setupWithViewPager(viewPager);
        // 为三个记录表格的RecyclerView设置适配器以及布局管理器

        provinceAdapter=new ProvinceAdapter(R.layout.item_address_picker_name, addressBeans);
        provinceRecyclerView.setAdapter(provinceAdapter);
        LinearLayoutManager listManager2=new LinearLayoutManager(context);
        provinceRecyclerView.setLayoutManager(listManager2);
        // A province click clears cities and districts, highlights the row and requests its cities
        // with isMark=1 so the reply lands in cityBeans.
        provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
            cityBeans.clear();areaBeans.clear();
            addressBeans.get(position).setStatus(true);
            provinceName=addressBeans.get(position).getName();
            provinceSelected=position;

            // Removes the highlight from the previously picked province when a different one is
            // chosen.
            if(oldProvinceSelected!=-1&&oldProvinceSelected!= provinceSelected)
                addressBeans.get(oldProvinceSelected).setStatus(false);
            if(position!=oldProvinceSelected){
                if(oldAreaSelected!=-1)
                    areaBeans.get(oldProvinceSelected).setStatus(false);
                // Picking another province forgets the earlier city and district indices.
                oldCitySelected=-1;oldAreaSelected=-1;
            }

            mThreeLinkagePresenter.getCityThreeLinkageList(String.valueOf(addressBeans.get(position).getAdcode()));
            isMark=1;//作标志位，一次只能添加一个
            provinceAdapter.notifyDataSetChanged();

            // Notifying after the clears empties the city and district pages until the reply
            // arrives.
            cityAdapter.notifyDataSetChanged();areaAdapter.notifyDataSetChanged();

            // 更改头部栏的内容 管理省、市、区（区可没有）
            strings.set(0,addressBeans.get(position).getName());//省份栏变化
            //初始时为请选择

            if (strings.size()==1){
                // With a single tab, the province name replaces "请选择" and a new "请选择" city tab
                // appears. With more tabs and a new province, the city title resets and any
                // district tab is removed, e.g. [A, B, C] becomes [D, 请选择].
                strings.add("请选择");
            }else if(strings.size()>1&&position!=oldProvinceSelected){
                strings.set(1,"请选择");
                if (strings.size()==3){
                    strings.remove(2);//删除区级栏
                }
            }
            // Rebuilding the tabs picks up the changed titles; notifyDataSetChanged makes the
            // pager read the new count, so tab 1 exists before it is selected.
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();
            tabLayout.getTabAt(1).select();
            // Saved last so the checks above compare against the previous pick.
            oldProvinceSelected =provinceSelected;

        });

        cityAdapter = new CityAdapter(R.layout.item_address_picker_name, cityBeans);
        LinearLayoutManager listManager0 = new LinearLayoutManager(context);
        cityRecyclerView.setLayoutManager(listManager0);
        cityRecyclerView.setAdapter(cityAdapter);
        // A city click mirrors the province click one level down, using isMark=2 so the reply
        // fills areaBeans.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            areaBeans.clear();
            cityBeans.get(position).setStatus(true);
            cityName=cityBeans.get(position).getName();
            citySelected=position;

            if(oldCitySelected!=-1&&oldCitySelected!= citySelected)
                cityBeans.get(oldCitySelected).setStatus(false);
            if(position!=oldCitySelected){
                if(oldAreaSelected!=-1&&cityBeans.get(position)!=null)
                    cityBeans.get(oldCitySelected).setStatus(false);
                oldAreaSelected=-1;
            }
            if(cityBeans.get(position)!=null){//市下面有区的情况
                mThreeLinkagePresenter.getCityThreeLinkageList(String.valueOf(cityBeans.get(position).getAdcode()));
                isMark=2;
                cityAdapter.notifyDataSetChanged();

                areaAdapter.notifyDataSetChanged();
                // 更改头部栏的内容 管理省、市、区
                strings.set(1,cityBeans.get(position).getName());//城市栏变化
                //初始时为请选择

                if (strings.size()==2){
                    // For example, [province, city] becomes [province, city, 请选择], and with three
                    // tabs already shown only the district title resets.
                    strings.add("请选择");
                }else if(strings.size()==3){
                    strings.set(2,"请选择");
                }
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                // Switches to the district page after the count has grown to three.
                tabLayout.getTabAt(2).select();
            }else{//区级为空
                // In this branch the dialog closes at once and the callback receives only the
                // province and city names.
                oldAreaSelected=-1;
                cityAdapter.notifyDataSetChanged();

                areaAdapter.notifyDataSetChanged();
                // 更改头部栏的内容 管理省、市、区
                strings.set(1,cityBeans.get(position).getName());//城市栏变化
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                //如果第二级没有数据时，直接关闭、回调
                dismiss();
                areaPickerViewCallback.callback(provinceName, cityName);//三级联动回调

            }
            // Recorded after both branches so the next click can clear this row's highlight.
            oldCitySelected=citySelected;

        });

        areaAdapter = new AreaAdapter(R.layout.item_address_picker_name, areaBeans);
        LinearLayoutManager listManager1 = new LinearLayoutManager(context);
        areaRecyclerView.setLayoutManager(listManager1);
        areaRecyclerView.setAdapter(areaAdapter);

        // A district click sets the third title, highlights the row, closes the dialog and passes
        // all three names.
        areaAdapter.setOnItemClickListener((adapter, view, position) -> {
            strings.set(2,areaBeans.get(position).getName());
            tabLayout.setupWithViewPager(viewPager);
            viewPagerAdapter.notifyDataSetChanged();

            areaBeans.get(position).setStatus(true);
            if(oldAreaSelected!=-1&&oldAreaSelected!=position)
                areaBeans.get(oldAreaSelected).setStatus(false);
            oldAreaSelected=areaSelected;
            areaAdapter.notifyDataSetChanged();
            // The dialog is dismissed before the callback runs.
            dismiss();
            areaPickerViewCallback.callback(provinceName, cityName, areaBeans.get(position).getName());//三级联动回调
        });

        //viewPager滚动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //设置recyclerView定位到上次选中项
                switch (position){
                    case 0:
                        provinceRecyclerView.scrollToPosition((oldProvinceSelected!=-1)?oldProvinceSelected:0);
                        break;
                    case 1:
                        cityRecyclerView.scrollToPosition((oldCitySelected!=-1)?oldCitySelected:0);
                        break;
                    case 2:
                        areaRecyclerView.scrollToPosition((oldAreaSelected!=-1)?oldAreaSelected:0);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the three prebuilt pages; getCount follows strings, so only the first one to three
     * pages can be reached.
     */
    class ViewPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return strings.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are their own keys, because instantiateItem returns the view it adds.
            return view==object;
        }

        // 此方法用来显示tab上的名字
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {

            return strings.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // The same view object is added again each time; destroyItem removes it so it can be
            // re-added later without a parent conflict.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            container.removeView(views.get(position));
        }


    }

    /**
     * The context is cast to both Activity and RxAppCompatActivity, so any other context fails
     * with a ClassCastException.
     */
    public PickerDialogView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = (Activity) context;
        contentView(R.layout.dialog_picker_show);
        animType(AnimInType.BOTTOM);
        mThreeLinkagePresenter=new ThreeLinkagePresenter(this,(RxAppCompatActivity)context);
        // Sent while isMark is still 0, so the reply fills the province list.
        mThreeLinkagePresenter.getCityThreeLinkageList("100000");//中国
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        isCreate=true;
        window.setGravity(Gravity.BOTTOM);
        int[] screens = FScreenUtils.getScreen(getContext());
        WindowManager.LayoutParams params = window.getAttributes();

        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        // The window is 70% of screens[1] tall; for example, 2000 gives 1400.
        params.height=(int)(screens[1]*0.7);
        window.setAttributes(params);
        // Runs after the window setup so the views that init looks up are in place.
        init();
    }

    /**
     * The loading and error hooks are empty, so a failed request leaves the current page as it is.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void getCityThreeLinkageList(List<ThreeLinkageResult> threeLinkageResultList) {
        // Routes the reply by the last click level: 1 fills cities, 2 fills districts, and
        // anything else fills provinces. It appends, relying on the click handlers to clear the
        // list first.
        if(isMark==1){
            cityBeans.addAll(threeLinkageResultList);
            cityAdapter.setNewData(cityBeans);
        }else if(isMark==2){
            areaBeans.addAll(threeLinkageResultList);
            areaAdapter.setNewData(areaBeans);
            // A city with no districts ends the pick here with two names.
            if(areaBeans.isEmpty()){//区级为空，直接关闭、回调
                dismiss();
                areaPickerViewCallback.callback(provinceName, cityName);//三级联动回调
            }
        }else {
            addressBeans.addAll(threeLinkageResultList);
            provinceAdapter.setNewData(addressBeans);
        }
    }

    /**
     * Must be set before a final pick, since the click handlers and replies call it directly.
     */
    public void setAreaPickerViewCallback(AreaPickerViewCallback areaPickerViewCallback){
        this.areaPickerViewCallback = areaPickerViewCallback;
    }

    //三级联动数据回调
    public interface AreaPickerViewCallback {
        /**
         * Receives the province and city names, plus the district name when one was picked.
         */
        void callback(String... areas);
    }

    /**
     * 设置省市区展示的菜单
     * @param value 要展示的层级
     */
    public void setSelect(int value){
        // Builds value placeholder titles, or one title when value is 0; for example, 2 gives
        // [请选择, 请选择] and shows two tabs.
        strings=new ArrayList<>();
        if(value==0){
            strings.add("请选择");
            // Before onCreate only the titles are set, which lets this call come before the dialog
            // is shown.
            if(isCreate){
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(0).select();
                if(provinceSelected!=-1)
                    addressBeans.get(provinceSelected).setStatus(false);
                if(citySelected!=-1)
                    addressBeans.get(citySelected).setStatus(false);
                cityBeans.clear();areaBeans.clear();
                provinceAdapter.notifyDataSetChanged();

                cityAdapter.notifyDataSetChanged();areaAdapter.notifyDataSetChanged();
            }
        }else {
            // Calls with a value above 0 use the tab layout directly, so they need the dialog to
            // have been created.
            for(int i=0;i<value;i++){
                strings.add("请选择");
            }
            if(value==1) {
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(value - 1).select();

                if (provinceSelected != -1)
                    addressBeans.get(provinceSelected).setStatus(false);
                if (citySelected != -1)
                    addressBeans.get(citySelected).setStatus(false);
                cityBeans.clear();
                areaBeans.clear();
                provinceAdapter.notifyDataSetChanged();

                cityAdapter.notifyDataSetChanged();
                areaAdapter.notifyDataSetChanged();
                // Scrolls the district page back to its last pick, or to the first row.
                areaRecyclerView.scrollToPosition((oldAreaSelected==-1)?0:oldAreaSelected);//初始为第一条
            }
            if(value==2){
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.getTabAt(value-1).select();
                addressBeans.get(provinceSelected).setStatus(false);
                addressBeans.get(1).setStatus(true);
                cityBeans.clear();
                provinceAdapter.notifyDataSetChanged();

                cityAdapter.notifyDataSetChanged();
                // Scrolls the city page to its last pick, or to the first row.
                cityRecyclerView.scrollToPosition((oldCitySelected!=-1)?oldCitySelected:0);
            }
        }
    }
}
