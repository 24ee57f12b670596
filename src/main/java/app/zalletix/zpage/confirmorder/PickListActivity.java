/*
 * Shows the self-pick stations passed in the intent as a list and returns the user's choice. The
 * stations arrive as a serialized list under selfPickConfigVos. Tapping one records a tracking
 * event and finishes with result code 4, sending back the whole list and the tapped index.
 * onResume and onPause bracket the pickup_list_view page event.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.zpage.confirmorder.adapter.PickListAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickListActivity extends BaseActivity implements PickListAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> configs;

    private PickListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.pick_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Concatenation turns a null userId into the text null, so info always has at least 7
        // characters and the span bounds below never go negative.
        String info = App.getInstance().userId + " 附近的自提点";
        SpannableStringBuilder ssb = new SpannableStringBuilder(info);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666));
        // The last 7 characters are the suffix " 附近的自提点"; the address before it takes the main
        // colour.
        ssb.setSpan(colorSpan, 0, info.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan2, info.length() - 7, info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        location.setText(ssb);
        // The cast assumes the extra holds this list type; a missing extra leaves configs null.
        configs = (List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos>) getIntent().getSerializableExtra("selfPickConfigVos");
        String name = getIntent().getStringExtra("name");
        tv_title.setText("自提站点列表");
        adapter = new PickListAdapter();
        // A null or empty list is replaced by a new empty one only for the adapter; the configs
        // field keeps its original value, and that value is what the result carries.
        adapter.setData((ListUtils.isEmpty(configs) ? new ArrayList<>() : configs), name, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // “自提列表点击”
        if (adapter!=null ) {
            // The map is created once and reused across clicks, so when the item is null the
            // previous station name is sent again.
            if (trackParams==null){
                trackParams = new HashMap<>();
            }
            ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos item = adapter.getItem(position);
            if (item!=null){
                trackParams.put("自提点名称", item.getName());
            }
            BuriedPointManager.getInstance().trackEvent(this, "pickup_list_click",trackParams);
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The whole list is returned, not just the chosen entry; the caller picks the station by
        // position.
        bundle.putSerializable("selfPickConfigVos", (Serializable) configs);
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        setResult(4, intent);
        finishAnimation();
    }
    private HashMap<String,Object> trackParams;

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end are paired on the same page name across resume and pause.
        BuriedPointManager.getInstance().onPageStart("pickup_list_view");
    }


    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("pickup_list_view");
    }
}
