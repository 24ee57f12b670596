/*
 * Lists express entries by name, using whatever row layout the caller passes in.
 */
package app.zalletix.zpage.me.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.entity.resulte.ExpressBean;
import app.eldatix.wanjiahui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchByExpressAdapter extends BaseQuickAdapter<ExpressBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ExpressBean item) {
        bindItem(helper, item);
    }

    /**
     * The given layout must contain a TextView with id tv_name, which bindItem fills with the
     * entry's name.
     */
    public SearchByExpressAdapter(int layoutResId, @Nullable List<ExpressBean> data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder viewHolder, ExpressBean expressBean) {

        TextView name = (TextView) viewHolder.getView(R.id.tv_name);

        name.setText(expressBean.getName());

    }
}
