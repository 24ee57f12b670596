/*
 * Feeds an ExpandableListView with fast-reply groups from a list of NFastResponseBean, one group
 * row per bean and one child row per entry in its fastResponses. Group rows show the group name,
 * the child count and an arrow that follows the expanded state. Child rows take one of three looks
 * based on the reply string: an image entry with a thumbnail, a file entry with a fixed file icon,
 * or plain text. setData swaps the backing list and asks the list to redraw, so the adapter can be
 * built with null and filled in later.
 */
package cn.lorrolor.fastresponse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lorrolor.settings.NFastResponseBean;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.imageutil.ImageShow;

import com.lorrolor.xnchatui.R;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

class ExpadableAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to inflate row layouts and to reach the image loader.
     */
    private Context context;
    /**
     * May be null until setData runs; the count methods treat null and empty as zero groups, while
     * the other getters index into it directly.
     */
    private List<NFastResponseBean> fastResponesList;

    public ExpadableAdapter(List<NFastResponseBean> fastResponesList, Context context) {
        this.fastResponesList = fastResponesList;
        this.context = context;
    }

    public void setData(List<NFastResponseBean> fastResponesList)
    {
        this.fastResponesList = fastResponesList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        if (fastResponesList == null || fastResponesList.isEmpty()) {
            return 0;
        }
        return fastResponesList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (fastResponesList == null || fastResponesList.isEmpty()) {
            return 0;
        }
        // The child count is the size of that group's own fastResponses list, read fresh on each
        // call.
        return fastResponesList.get(groupPosition).fastResponses.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fastResponesList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return fastResponesList.get(groupPosition).fastResponses.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are the positions themselves, so the group at position 3 has id 3.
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

    @Override
    @SuppressLint("InflateParams")
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled: convertView is inflated only when the list has none to reuse, so
        // every view touched below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nt_parent_group_item, null);
        }
        ImageView isexpand = (ImageView) convertView.findViewById(R.id.iv_groupconsum);
        // The arrow switches between the close and get-more drawables to mirror isExpanded, since
        // the activity turns off the default group indicator.
        if (isExpanded) {
            isexpand.setImageResource(R.drawable.nt_chat_btn_sumandfast_closemore);
        } else {
            isexpand.setImageResource(R.drawable.nt_chat_btn_sumandfast_getmore);
        }
        TextView tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
        if(fastResponesList.get(groupPosition).fastResponses != null) {
            int count = fastResponesList.get(groupPosition).fastResponses.size();
            // A non-empty group gets its count appended, e.g. groupName "Greetings" with 3 replies
            // shows "Greetings(3)"; an empty list shows the bare name.
            if (count > 0) {
                tv_group_name.setText(fastResponesList.get(groupPosition).groupName + "(" + count + ")");
            } else {
                tv_group_name.setText(fastResponesList.get(groupPosition).groupName);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nt_child_fastresponse_layout, null);
        }
        // Two layouts share one row: ll_child holds the icon and name for image and file replies,
        // and chlid_text holds plain text. Each branch shows one and hides the other, so a
        // recycled row never shows both.
        LinearLayout ll_child = (LinearLayout) convertView.findViewById(R.id.ll_child);
        ImageView iv_child = (ImageView) convertView.findViewById(R.id.iv_child);
        TextView tv_chlid_text = (TextView) convertView.findViewById(R.id.tv_chlid_text);
        TextView chlid_text = (TextView) convertView.findViewById(R.id.chlid_text);
        // The branch is chosen by a substring test on the raw reply: "imgUrl" is tested before
        // "fileUrl", so a reply containing both is shown as an image.
        String response = fastResponesList.get(groupPosition).fastResponses.get(childPosition).response;

        //图片链接
        if (response.contains("imgUrl") ) {
            try {
                chlid_text.setVisibility(View.GONE);
                ll_child.setVisibility(View.VISIBLE);
                //显示文件名称
                JSONObject jsonObject = new JSONObject(response);
                String waigouFileUrl = jsonObject.optString("imgUrl", "");
                String fileNameDisPlay = jsonObject.optString("imgName", "");
                if (!TextUtils.isEmpty(fileNameDisPlay)) {
                    tv_chlid_text.setText(fileNameDisPlay);
                } else {
                    tv_chlid_text.setText("未知内容");
                }

                // Hands imgUrl and the global thumbnail directory to ImageShow to fill iv_child,
                // with the default download drawable given for both drawable slots. requireNonNull
                // throws when no global util is set, and that exception, like a JSON parse
                // failure, is caught by the empty catch.
                ImageShow.getInstance(context).DisplayImage(4, Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).picthumbdir,waigouFileUrl, iv_child, null, R.drawable.nt_pic_download_default, R.drawable.nt_pic_download_default, null);
            } catch (Exception e) {
            }
        } else if (response.contains("fileUrl") ) { //文件链接

            try {
                chlid_text.setVisibility(View.GONE);
                ll_child.setVisibility(View.VISIBLE);
                JSONObject jsonObject = new JSONObject(response);
                String fileNameDisPlay = jsonObject.optString("fileName", "");
                if (!TextUtils.isEmpty(fileNameDisPlay)) {
                    tv_chlid_text.setText(fileNameDisPlay);
                } else {
                    tv_chlid_text.setText("未知内容");
                }
                // The drawable is cleared so a thumbnail left on a recycled row does not cover the
                // file icon set as background.
                iv_child.setImageDrawable(null);
                iv_child.setBackgroundResource(R.drawable.nt_img_file);

            } catch (Exception e) {

            }

        } else {
            chlid_text.setVisibility(View.VISIBLE);
            ll_child.setVisibility(View.GONE);
            // A reply matching neither key is shown word for word.
            chlid_text.setText(response);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
