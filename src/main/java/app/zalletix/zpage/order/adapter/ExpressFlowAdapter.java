/*
 * Renders a parcel's tracking history as a vertical timeline. Each entry gets a date and a time
 * split from its accept time, the status message and the station text, an icon chosen by its
 * action code, and a connector line below it that is hidden on the last row.
 */
package app.zalletix.zpage.order.adapter;

import app.draleria.bussinessutils.utils.BaseParser;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ExpressDataBean;
import app.draleria.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExpressFlowAdapter extends BaseMultiItemQuickAdapter<ExpressDataBean.DetailsBean, BaseViewHolder> {

    public ExpressFlowAdapter(List<ExpressDataBean.DetailsBean> data) {
        super(data);
        // Only item type 0 has a layout, so entries are expected to report type 0 from
        // getItemType.
        addItemType(0, R.layout.item_express_flow_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDataBean.DetailsBean item) {
        bindFlowItem(helper, item);
    }

    /**
     * 绑定一条物流轨迹，最后一条隐藏下方的线
     */
    protected void bindFlowItem(BaseViewHolder helper, ExpressDataBean.DetailsBean item) {

        View line_below = helper.getView(R.id.line_below); //线
        TextView tv_date = helper.getView(R.id.tv_express_date); //日期
        TextView tv_time = helper.getView(R.id.tv_express_time); //时间
        ImageView iv_status = helper.getView(R.id.iv_express_status); //小圆图标
        TextView tv_status = helper.getView(R.id.tv_express_name); //状态
        TextView tv_information = helper.getView(R.id.tv_express_details); //信息内容

        // The row position decides the icon variant and whether the line below is drawn: row 0
        // gets the highlighted icon and later rows the past style.
        int pos = helper.getLayoutPosition();

        //日期处理
        if (!TextUtils.isEmpty(item.getAcceptTime())) {
            tv_date.setText(DateUtils.getDateTimeFromDate(item.getAcceptTime()));
            tv_time.setText(DateUtils.getTimeFromDate(item.getAcceptTime()));
        } else {
            tv_date.setText("暂无");
            tv_time.setText("");
        }

        //状态
        tv_status.setText(item.getMessage());

        //信息
        tv_information.setText(item.getAcceptStation());

        //第一条用高亮图标，其余用已过去的图标
        switch (BaseParser.parseInt(-1, item.getAction())){
            // The action string is parsed with -1 as the fallback value, which lands in the
            // default branch. Example: action "2" shows the active route icon on row 0 and the
            // past route icon on row 3.
            case 1:// 揽收
                if(pos==0){
                    iv_status.setImageResource(R.drawable.icon_receive_logistics);
                }else{
                    iv_status.setImageResource(R.drawable.icon_receive_past_logistics);
                }
                break;
            case 2:// 运输中
                if(pos==0){
                    iv_status.setImageResource(R.drawable.icon_route_logistics);
                }else{
                    iv_status.setImageResource(R.drawable.icon_route_past_logistics);
                }
                break;
            case 202:// 派送中
                if(pos==0){
                    iv_status.setImageResource(R.drawable.icon_deliver_logistics);
                }else{
                    iv_status.setImageResource(R.drawable.icon_deliver_past_logistics);
                }
                break;
            case 3:// 已签收
                // Signed uses one icon whatever the row position.
                iv_status.setImageResource(R.drawable.icon_sign_logistics);
                break;
            case 401:// 发货
                if(pos==0){
                    iv_status.setImageResource(R.drawable.icon_send_logistics);
                }else{
                    iv_status.setImageResource(R.drawable.icon_send_past_logistics);
                }
                break;
            case 4:
            case 402:
            case 404:// 物流失败
                // Codes 4, 402 and 404 share the failure icon, also whatever the row position.
                iv_status.setImageResource(R.drawable.icon_fail_logistics);
                break;
            default:
                if(pos==0){
                    iv_status.setImageResource(R.drawable.icon_dot_logistics);
                }else{
                    iv_status.setImageResource(R.drawable.icon_dot_past_logistics);
                }
        }

        //总共有多少条，用做判断
        int totalNumb = getData().size();

        // INVISIBLE, unlike GONE, keeps the line's space, so the last row keeps the same layout as
        // the others. Example: with four entries, only position 3 hides its line.
        if (pos == totalNumb -1 ) {
            line_below.setVisibility(View.INVISIBLE);
        } else {
            line_below.setVisibility(View.VISIBLE);
        }

    }

}
