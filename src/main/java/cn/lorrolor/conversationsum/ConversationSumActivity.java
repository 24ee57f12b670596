/*
 * Lets the agent pick a summary for the current conversation from a tree of summary items.
 * onCreate builds the list with no data. loadData then fetches the site's summaries on a pool
 * thread and passes them to the adapter on the UI thread. Clicking an item with no children sends
 * it as the summary through SDKCoreManager and closes the screen. Clicking a child that has its
 * own children replaces the whole list with those children, so the tree is walked one level at a
 * time, and only one group is kept expanded.
 */
package cn.lorrolor.conversationsum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import cn.lorrolor.base.NBaseActivity;
import cn.lorrolor.conversation.send.RemoteSummaryConversation;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.settings.NConversationSummary;
import cn.lorrolor.settings.SettingsManager;
import cn.lorrolor.uiview.XNExpandableListView;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 咨询小结
 */
public class ConversationSumActivity extends NBaseActivity implements ExpandableListView.OnGroupExpandListener {

    private RelativeLayout rl_finish;

    /**
     * Null until the background load assigns it. The same list object is later cleared and
     * refilled when drilling down, and the adapter and listeners all read it.
     */
    private ArrayList<NConversationSummary> parents;

    private XNExpandableListView expandableListView;

    private ConSumExpandableAdapter adapter;

    private Context context;


    @Override
    protected int initLayout() {
        return R.layout.nt_activity_consultationsum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    private void loadData() {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
             public void run(){
                // Runs off the main thread; the cast assumes getSummarys returns an ArrayList or
                // null.
                parents =  (ArrayList<NConversationSummary>) SettingsManager.getInstance().getSummarys(GlobalUtilFactory.siteId);
                // The adapter and views are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(null != parents) {
                            if(null != adapter) {
                                adapter.setData(parents);
                            }

                        }else{
                            // A null result switches the empty view from the layout set in
                            // initView to ll_consultation_sum_empty_list_layout.
                            expandableListView.setEmptyView(findViewById(R.id.ll_consultation_sum_empty_list_layout));
                        }
                    }
                });
            }
        });
    }


    //初始化控件
    private void initView() {
        context = this;
        expandableListView = (XNExpandableListView) findViewById(R.id.lv_consum_list);
        // The default indicator is removed; group rows draw their own arrow image.
        expandableListView.setGroupIndicator(null);
        expandableListView.setEmptyView(findViewById(R.id.ll_empty_layout));

        rl_finish=(RelativeLayout)this.findViewById(R.id.rl_back);
        rl_finish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        expandableListView.setOnGroupExpandListener(this);
        // parents is still null here, so the adapter reports no groups until loadData calls
        // setData.
        adapter = new ConSumExpandableAdapter(context,parents);
        expandableListView.setAdapter(adapter);

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id)
            {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(parents.get(groupPosition).children);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // A group whose children are missing, unparsable or empty is a leaf. Its summaryid
                // and content are sent for the conversation held in the global settings, and the
                // screen closes.
                if(null == jsonArray || jsonArray.length() <= 0) {
                    RemoteSummaryConversation.NtSummary summary = new RemoteSummaryConversation
                            .NtSummary();
                    summary.id = parents.get(groupPosition).summaryid;
                    summary.content = parents.get(groupPosition).content;

                    SDKCoreManager.getInstance().sendSummary(GlobalUtilFactory.getGlobalUtil().converId,summary);
                    finish();
                }
                // Returning false leaves the default expand or collapse to the list.
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int
                    childPosition, long id)
            {

                // This local list shadows the field and holds the clicked group's parsed children.
                List<NConversationSummary> parents = new ArrayList<>();

                try {
                    JSONArray jsonArray = new JSONArray(ConversationSumActivity.this.parents.get(groupPosition).children);
                    parents = SettingsManager.getInstance().parseSummaryJson(jsonArray);

                    if(null == parents || parents.size() <= 0){
                        return false;
                    }
                    List<NConversationSummary> child = null;
                    try {
                        JSONArray childrenJson = new JSONArray(parents.get(childPosition).children);
                        child = SettingsManager.getInstance().parseSummaryJson(childrenJson);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // If the clicked child has no children of its own, it is sent like a leaf
                    // group; otherwise its children become the new top level. Example: group A
                    // holds B, and B holds C and D; clicking B clears the list to [C, D] and shows
                    // them as groups.
                    if(null == child || child.size() <= 0) {

                        RemoteSummaryConversation.NtSummary summary = new RemoteSummaryConversation.NtSummary();
                        summary.id = parents.get(childPosition).summaryid;
                        summary.content = parents.get(childPosition).content;

                        SDKCoreManager.getInstance().sendSummary(GlobalUtilFactory.getGlobalUtil().converId,summary);
                        finish();
                    }else{
                        // The field list is changed in place, so onGroupExpand and the group click
                        // listener index the same items that the new adapter shows.
                        ConversationSumActivity.this.parents.clear();
                        ConversationSumActivity.this.parents.addAll(child);
                        adapter = new ConSumExpandableAdapter(context,ConversationSumActivity.this.parents);
                        expandableListView.setAdapter(adapter);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }




                return false;
            }
        });
    }

    private void submitChatSummary(String content,String questionId) {
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Collapses every other group, so at most one stays open. The loop runs over the field
        // list, which matches the adapter's groups.
        for(int i = 0;i<parents.size();i++){
            if(i != groupPosition){
                expandableListView.collapseGroup(i);
            }
        }
    }
}
