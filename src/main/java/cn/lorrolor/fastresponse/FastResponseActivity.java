/*
 * Screen that lists fast replies in an expandable list and sends the one tapped. initView wires
 * the list, starts a background fetch of the groups for the current siteId and installs an adapter
 * that begins with a null list. When the fetch returns, the list goes to the adapter on the main
 * thread, or a second empty view is shown. The click handler reads the same fastResponesList field
 * to build the send call and then closes the screen. Expanding one group collapses every other, so
 * at most one is open at a time.
 */
package cn.lorrolor.fastresponse;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.settings.NFastResponseBean;
import cn.lorrolor.settings.SettingsManager;
import cn.lorrolor.uiview.XNExpandableListView;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.xnchatui.R;

import java.util.List;

import org.json.JSONObject;

/**
 * Lists the fast replies. Tapping an entry (text, image or file) sends it and closes the screen.
 */
public class FastResponseActivity extends FragmentActivity {

    private XNExpandableListView ex_list;
    private List<NFastResponseBean> fastResponesList;
    private ExpadableAdapter eAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nt_activity_fastresponse);
        initView();
    }

    private void initView() {
        ex_list = (XNExpandableListView) findViewById(R.id.lv_phasebook_list);
        // This empty view shows while the list has no groups, including the time before the fetch
        // returns.
        ex_list.setEmptyView(findViewById(R.id.ll_phrase_book_empty_list_layout1));
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FastResponseActivity.this.finish();
            }
        });
        //异步获取数据
        getData();

        // getData only queues the fetch on a worker thread, so fastResponesList is still null here
        // and the list starts with zero groups.
        eAdapter = new ExpadableAdapter(fastResponesList, this);
        ex_list.setAdapter(eAdapter);

        //分组和子项的监听事件
        ex_list.setGroupIndicator(null);
        // Image and file replies send their display name plus the whole JSON string, and plain
        // text sends itself as both arguments. The screen closes only when sending does not throw;
        // on failure the stack trace is printed and the list stays open.
        ex_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                try {
                    //需要拿到数据集
                    String response = fastResponesList.get(groupPosition).fastResponses.get(childPosition).response;
                    //网购图片/文件
                    if (response.contains("imgUrl")) {
                        JSONObject jsonObject = new JSONObject(response);
                        String fileNameDisPlay = jsonObject.optString("imgName", "");
                        // 快捷回复发送控制
                        NFastResponseAPI.getIns().fast.sendFastResponse(fileNameDisPlay, response);

                    } else if (response.contains("fileUrl")) { //文件链接

                        JSONObject jsonObject = new JSONObject(response);
                        String fileNameDisPlay = jsonObject.optString("fileName", "");
                        // 快捷回复发送控制
                        NFastResponseAPI.getIns().fast.sendFastResponse(fileNameDisPlay, response);

                    } else {
                        // 快捷回复发送控制
                        NFastResponseAPI.getIns().fast.sendFastResponse(response, response);
                    }
                    FastResponseActivity.this.finish();
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false reports the click as not handled to the ExpandableListView.
                return false;

            }
        });
        ex_list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with four groups, expanding group 2 collapses groups 0, 1 and 3.
                for (int i = 0; i < eAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        ex_list.collapseGroup(i);
                    }
                }
            }
        });
    }

    private void getData() {

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // siteId comes from the global factory; the other two arguments are passed as
                // empty strings.
                List<NFastResponseBean> list = SettingsManager.getInstance().getFastRespones(GlobalUtilFactory.siteId, "", "");
                onNotifyUIChanged(list);
            }
        });

    }

    private void onNotifyUIChanged(List<NFastResponseBean> list) {

        // The field is written on the worker thread, before the UI update is posted.
        fastResponesList = list;
        // Called from the worker, so this runnable is posted and runs on the main thread after
        // onCreate has returned, by which time eAdapter is assigned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (fastResponesList != null && fastResponesList.size() != 0) {
                    eAdapter.setData(fastResponesList);
                } else {
                    // A null or empty result leaves the adapter's data as it was and swaps in the
                    // second empty-state layout.
                    ex_list.setEmptyView(findViewById(R.id.ll_phrase_book_empty_list_layout));
                }
            }
        });
    }
}
