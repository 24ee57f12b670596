/*
 * Lists browsing footprints grouped by shop, and switches between a normal mode and a manage mode
 * that shows a bottom bar with a select-all box. initView sets the title, shows tv_add as the
 * manage button with a tag of true for normal mode, and attaches a FootprintAdapter that starts
 * with no data. initData then fills it with three entries that are one shared FootprintBean
 * holding two blank shop items. The static isNormalMode flag follows the tag so it can be read
 * without an instance, and onDestroy resets it to true.
 */
package app.zalletix.zpage.footprint;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.FootprintBean;
import app.zalletix.zpage.footprint.adapter.FootprintAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class FootprintActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_add)
    TextView tv_add;

    private List<FootprintBean> footList;
    @BindView(R.id.rv_foot_list)
    RecyclerView rvFootList;
    FootprintAdapter adapter;

    @BindView(R.id.ll_footprint_activity_shop_bottom)
    LinearLayout ll_footprint_activity_shop_bottom;
    @BindView(R.id.ck_item_footprint_activity_shop_all)
    CheckBox ck_item_footprint_activity_shop_all;

    public static boolean isNormalMode=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title layout to the superclass overload.
        onCreate(savedInstanceState, R.layout.activity_footprint, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        title.setText("我的足迹");
        tv_add.setText("管理");
        tv_add.setVisibility(View.VISIBLE);
        // The tag holds the mode: true means normal, so the first tap enters manage mode.
        tv_add.setTag(true);
        adapter = new FootprintAdapter(R.layout.item_footprint_activity_show, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFootList.setLayoutManager(manager);
        rvFootList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        footList = new ArrayList<>();
        List<FootprintBean.FootShopBean> list_shop=new ArrayList<>();
        FootprintBean footBean = new FootprintBean();
        for (int i=0;i<2;i++){
            FootprintBean.FootShopBean footShopBean=new FootprintBean.FootShopBean();
            list_shop.add(footShopBean);
        }
        footBean.setList(list_shop);
        footList.add(footBean);
        // All three entries are the same object, so a select flag set on one is seen through all
        // three.
        footList.add(footBean);
        footList.add(footBean);
        adapter.setNewData(footList);
    }

    //底部管理和取消切换按钮 定义标志位来区分状态
    //如果为正常模式，点击则切换为管理模式，底部按钮显示
    //如果是管理模式，点击则转换为正常模式，且底部按钮收起
    @OnClick({R.id.ck_item_footprint_activity_shop_all,R.id.tv_add})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_add:
                // The tag was set in initView before any click can arrive, so this cast always
                // finds a Boolean.
                if ((Boolean)tv_add.getTag()){
                    tv_add.setText("取消");
                    tv_add.setTag(false);
                    ll_footprint_activity_shop_bottom.setVisibility(View.VISIBLE);
                    isNormalMode=false;
                }else {
                    tv_add.setText("管理");
                    tv_add.setTag(true);
                    ll_footprint_activity_shop_bottom.setVisibility(View.GONE);
                    isNormalMode=true;
                }
                // Setting the adapter again rebinds every row after the mode change.
                rvFootList.setAdapter(adapter);
                break;
            case R.id.ck_item_footprint_activity_shop_all://点击全部则更新列表一级商品和二级商品
                // isChecked already holds the new state when the click arrives. Ticking the box
                // sets, and unticking clears, every shop's select flag and each of its items'
                // childSelect flags. With the sample data, this walks the one shared bean three
                // times.
                if (ck_item_footprint_activity_shop_all.isChecked()){
                    for (int i=0;i<footList.size();i++){
                        footList.get(i).setSelect(true);
                        for (int j=0;j<footList.get(i).getList().size();j++){
                            footList.get(i).getList().get(j).setChildSelect(true);
                        }
                    }
                }else {
                    for (int i=0;i<footList.size();i++){
                        footList.get(i).setSelect(false);
                        for (int j=0;j<footList.get(i).getList().size();j++){
                            footList.get(i).getList().get(j).setChildSelect(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static flag outlives the activity, so it is set back to normal here, and the next
        // screen does not open in manage mode.
        isNormalMode=true;
    }
}
