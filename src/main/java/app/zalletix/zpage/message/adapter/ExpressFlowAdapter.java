/*
 * Binds one tracking step per row for the express detail screen, using a single view type. convert
 * fills the date, time, message and station text, picks a status icon from the step's action code
 * and its layout position, and hides the connector line below the last row. Because icons depend
 * on position, the list is expected newest first.
 */
package app.zalletix.zpage.message.adapter;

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
        addItemType(0, R.layout.item_express_flow_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDataBean.DetailsBean activeBean) {

        View view = helper.getView(R.id.line_below);

        TextView date = helper.getView(R.id.tv_express_date);

        TextView time = helper.getView(R.id.tv_express_time);

        ImageView status = helper.getView(R.id.iv_express_status);

        TextView name = helper.getView(R.id.tv_express_name);

        TextView details = helper.getView(R.id.tv_express_details);

        // Layout position drives both the icon variant and the connector line. Those two results
        // therefore depend on where the row sits, not only on its bean.
        final int position = helper.getLayoutPosition();
        // Each branch writes both date and time because rows are recycled, and leaving time
        // untouched would keep text from another step. For example, an empty acceptTime yields the
        // placeholder date and a blank time.
        if (!TextUtils.isEmpty(activeBean.getAcceptTime())) {
            date.setText(DateUtils.getDateTimeFromDate(activeBean.getAcceptTime()));
            time.setText(DateUtils.getTimeFromDate(activeBean.getAcceptTime()));
        } else {
            date.setText("暂无");
            time.setText("");
        }
        name.setText(activeBean.getMessage());

        details.setText(activeBean.getAcceptStation());

        // the newest trace (position 0) gets the highlighted icon, older ones the "past" variant
        switch (BaseParser.parseInt(-1, activeBean.getAction())) {
            // Codes 202, 1, 2 and 401 each choose between two drawables by position. Code 3 and
            // the group 4, 402 and 404 each set one drawable whatever the position. Every branch
            // sets an image, so a recycled row never keeps an old icon.
            case 202:
                if (position == 0) {
                    status.setImageResource(R.drawable.icon_deliver_logistics);
                } else {
                    status.setImageResource(R.drawable.icon_deliver_past_logistics);
                }
                break;
            case 1:
                if (position == 0) {
                    status.setImageResource(R.drawable.icon_receive_logistics);
                } else {
                    status.setImageResource(R.drawable.icon_receive_past_logistics);
                }
                break;
            case 2:
                if (position == 0) {
                    status.setImageResource(R.drawable.icon_route_logistics);
                } else {
                    status.setImageResource(R.drawable.icon_route_past_logistics);
                }
                break;
            case 3:
                status.setImageResource(R.drawable.icon_sign_logistics);
                break;
            case 401:
                if (position == 0) {
                    status.setImageResource(R.drawable.icon_send_logistics);
                } else {
                    status.setImageResource(R.drawable.icon_send_past_logistics);
                }
                break;
            case 4:
            case 402:
            case 404:
                status.setImageResource(R.drawable.icon_fail_logistics);
                break;
            // Any code not listed above, including the -1 passed as the first argument to
            // BaseParser.parseInt, falls here and gets the dot icon pair.
            default:
                if (position == 0) {
                    status.setImageResource(R.drawable.icon_dot_logistics);
                } else {
                    status.setImageResource(R.drawable.icon_dot_past_logistics);
                }
                break;
        }

        // Only the last row's line is hidden. For example, with 5 steps, position 4 becomes
        // INVISIBLE and keeps its space, while positions 0 to 3 stay VISIBLE. The else branch
        // restores recycled rows that were last at the end.
        if (position == getData().size() - 1) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
