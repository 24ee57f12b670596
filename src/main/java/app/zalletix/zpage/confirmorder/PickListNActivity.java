/*
 * Lists self-pick stations fetched from the server for a location and returns the one the user
 * taps. start() opens this screen for a result with the coordinates, a name and a station count.
 * initView reads those values back, sets up an empty adapter and requests the stations, then fills
 * both the adapter and configs from the response. A tap records a tracking event and copies the
 * station count onto the chosen station, which is returned under pickInfo with RESULT_OK.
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
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.resulte.PickInfoBean;
import app.zalletix.entity.resulte.SelfPickConfig;
import app.zalletix.zpage.confirmorder.adapter.PickListNAdapter;
import app.zalletix.zpage.settlement.SettlementActivity;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

import java.util.HashMap;
import java.util.List;

/**
 * 自提点列表页面，按经纬度从接口加载自提点
 */
public class PickListNActivity extends BaseActivity implements PickListNAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private PickListNAdapter adapter;
    private int stationCount;

    private List<SelfPickConfig> configs;

    /**
     * The settlement screen gets request code 4 back in onActivityResult, together with this
     * screen's RESULT_OK.
     */
    public static void start(SettlementActivity activity, String lat, String lng, String name,int stationCount) {
        Intent intent = new Intent(activity, PickListNActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("name", name);
        intent.putExtra("selfPickStationCount",stationCount);
        activity.startActivityForResult(intent,4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.pick_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("自提站点列表");
        String info = App.getInstance().userId + " 附近的自提点";
        SpannableStringBuilder ssb = new SpannableStringBuilder(info);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.main_color));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.tv_color_666));
        // The suffix " 附近的自提点" is 7 characters, a space and six more. For a userId that prints as
        // 1024, the 11-character text gets the main colour on 0–4 and the grey on 4–11.
        ssb.setSpan(colorSpan, 0, info.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(colorSpan2, info.length() - 7, info.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        location.setText(ssb);
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");
        String name = getIntent().getStringExtra("name");
        // Defaults to 1 when the extra is missing; the value is used only when it is copied onto
        // the chosen station.
        stationCount = getIntent().getIntExtra("selfPickStationCount", 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new PickListNAdapter();
        // The adapter starts with no data; rows appear only after the request below succeeds.
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);

        HashMap<String, Object> params = new HashMap<>();
        // Only the first page of up to 50 stations is requested, with an empty name filter; no
        // further pages are loaded.
        int pageIndex = 1;
        int pageSize = 50;
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("name", "");
        params.put("channelNo", UserSessionManager.getInstance().getCustomerInfo().getChannelNo());
        params.put("storeId", AppConfig2.getStoreId());
        params.put("lat", lat);
        params.put("lng", lng);
        // Only onSuccess is overridden here, so after a failed request the list stays empty and
        // configs stays null.
        ApiServices.api.getSelfPickStations(params).subscribe(new ActivityCallback<PickInfoBean>(this) {
            @Override
            public void onSuccess(PickInfoBean bean) {
                // configs and the adapter hold the same list, so a row position indexes straight
                // into configs.
                configs = bean.getList();
                adapter.setData(bean.getList(), name, PickListNActivity.this);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // “自提列表点击”
        reportPickClick(position);
        Intent intent = new Intent();
        SelfPickConfig config = configs.get(position);
        // The chosen station is changed in place before it is sent back with the count received at
        // start.
        config.setSelfPickStationCount(stationCount);
        intent.putExtra("pickInfo",config);
        setResult(RESULT_OK, intent);
        finishAnimation();
    }

    private void reportPickClick(int position) {
        // A new map for each click means no name from an earlier click carries over.
        HashMap<String,Object> trackParams = new HashMap<>();
        if (adapter!=null) {
            SelfPickConfig item = adapter.getItem(position);
            if (item!=null){
                trackParams.put("自提点名称", item.getName());
            }
            BuriedPointManager.getInstance().trackEvent(this, "pickup_list_click",trackParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("pickup_list_view");
    }


    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("pickup_list_view");
    }
}
