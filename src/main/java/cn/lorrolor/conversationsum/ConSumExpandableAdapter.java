/*
 * Feeds an ExpandableListView with summary items two levels deep. Each group is an entry of the
 * list, and its children come from parsing that entry's children JSON string through
 * SettingsManager.parseSummaryJson. The string is parsed again on every count, item or view
 * request, and nothing is cached. A row whose own children array is non-empty shows the count in
 * parentheses and a visible arrow; other rows show the bare text. setData swaps the list reference
 * and refreshes the view.
 */
package cn.lorrolor.conversationsum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorrolor.settings.NConversationSummary;
import cn.lorrolor.settings.SettingsManager;

import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ConSumExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * May be null; the count methods treat null like an empty list, so nothing is shown until
     * setData supplies data.
     */
    private List<NConversationSummary> conversationSumList;

    private Context context;


    public ConSumExpandableAdapter(Context context,List<NConversationSummary> conversationSumList) {
        this.conversationSumList = conversationSumList;
        this.context = context;
    }

    /**
     * 更新数据
     * @param conversationSummaries
     */
    public void setData(List<NConversationSummary> conversationSummaries) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list appear
        // after the next refresh.
        conversationSumList = conversationSummaries;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return null == conversationSumList || conversationSumList.isEmpty() ?0:conversationSumList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        if(null == conversationSumList || conversationSumList.isEmpty()){
            return 0;
        }
        JSONArray jsonArray = null;
        // A children string that does not parse as a JSON array counts as 0 children instead of
        // raising an error.
        try {
            jsonArray =new JSONArray(conversationSumList.get(groupPosition).children);
        }catch (Exception e){
            e.printStackTrace();
        }


        return null != jsonArray ?  jsonArray.length():0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return conversationSumList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        try {
            if(null == conversationSumList || conversationSumList.isEmpty()){

                return null;
            }
            List<NConversationSummary> child = new ArrayList<>();
            // Returns the parsed child at childPosition. It returns null when the group has no
            // children, when the JSON fails to parse, or when the index is out of range, since the
            // resulting exception is caught.
            JSONArray jsonArray = new JSONArray
                    (conversationSumList.get(groupPosition).children);
            child = SettingsManager.getInstance().parseSummaryJson(jsonArray);

            return null != child && child.size() >0 ? child.get(childPosition):null;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // A recycled row is reused, and only its icon, visibility and text are reset below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.nt_parent_group_item, null);

        }
       ImageView imageview= (ImageView) convertView.findViewById(R.id.iv_groupconsum);
        // The arrow image follows the expanded state; whether the arrow is visible is decided
        // separately from the child count.
        if(isExpanded){

            imageview.setImageResource(R.drawable.nt_chat_btn_sumandfast_closemore);
        }else{
            imageview.setImageResource(R.drawable.nt_chat_btn_sumandfast_getmore);
        }
        TextView tvgroup_name = (TextView) convertView.findViewById(R.id.tv_group_name);

        // When children is null the title is shown alone, with no arrow.
        if(conversationSumList.get(groupPosition).children!=null)
        {
            int childrencount=0;

            try {
                // A parse failure leaves the count at 0, which is handled like an empty array.
                // Example: content "Billing" with children "[{...},{...}]" gives the title
                // "Billing(2)" and a visible arrow.
                childrencount=new JSONArray(conversationSumList.get(groupPosition).children).length();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(childrencount==0)
            {
                tvgroup_name.setText(conversationSumList.get(groupPosition).content);
                // INVISIBLE hides the arrow but keeps its space in the layout.
                imageview.setVisibility(View.INVISIBLE);

            }else
            {
                tvgroup_name.setText(conversationSumList.get(groupPosition).content+"("+childrencount+")");
                imageview.setVisibility(View.VISIBLE);
            }

        }else
        {
            tvgroup_name.setText(conversationSumList.get(groupPosition).content);
            imageview.setVisibility(View.INVISIBLE);
        }

        return convertView;

    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.nt_child_fastresponse_layout, null);

        }
        TextView tv = (TextView) convertView.findViewById(R.id.chlid_text);

        ImageView showmore=(ImageView) convertView.findViewById(R.id.iv_groupconsum2);
        // With no data, the row is returned as inflated or recycled, with no text set.
        if(null == conversationSumList || conversationSumList.isEmpty()){
            return convertView;
        }
        List<NConversationSummary> child = new ArrayList<>();
        // If parsing fails, child stays empty; the get below then throws into the empty catch, and
        // the row keeps whatever it showed before.
        try {
            JSONArray jsonArray = new JSONArray(conversationSumList.get(groupPosition).children);
            child = SettingsManager.getInstance().parseSummaryJson(jsonArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            String name=child.get(childPosition).content;
            String children=child.get(childPosition).children;
            // An empty grandchild string or "[]" shows the name alone with the arrow hidden, while
            // "[{},{},{}]" shows name(3).
            if(!TextUtils.isEmpty(children))
            {

               int childrencount=new JSONArray(children).length();
                if(childrencount==0)
                {
                    tv.setText(name);
                    showmore.setVisibility(View.INVISIBLE);
                }else{
                     showmore.setVisibility(View.VISIBLE);
                    tv.setText(name + "(" + childrencount + ")");
                }

            }else{
                showmore.setVisibility(View.INVISIBLE);
                tv.setText(name);
            }

        }catch(Exception e){

        }



        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {



        // Every child accepts clicks, so the activity's child click listener is called.
        return true;
    }


}
