/*
 * Binds each address record to a list row showing name, phone, area plus house number, and tags
 * drawn by AddressTagView. convert casts each item to AddressListBean and hands it to bindAddress,
 * which clears the tag view and then rebuilds it from the default flag and the remark code.
 */
package app.zalletix.zpage.address.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.view.customeview.AddressTagView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter {
    public AddressListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the data list must be an AddressListBean, or this cast fails.
        AddressListBean bean = (AddressListBean) item;
        bindAddress(helper, bean);
    }

    protected void bindAddress(BaseViewHolder view, final AddressListBean bean) {
        TextView personName = view.getView(R.id.personName);
        TextView personPhone = view.getView(R.id.personPhone);
        AddressTagView addressTag = view.getView(R.id.addressTag);
        TextView address = view.getView(R.id.address);

        personName.setText(bean.getName());
        // Only area and house number are shown here, separated by three spaces; province, city and
        // district are left out.
        address.setText(bean.getArea() + "   " + bean.getHouseNumber());
        personPhone.setText(bean.getMobile());

        // Clearing first keeps tags from a row bound earlier out of a reused view.
        addressTag.clear();
        addressTag.setDefaultLeftMargin(view.itemView.getResources().getDimensionPixelSize(R.dimen.dp_5));
        if(bean.getIsDefault() == 1) { // 默认地址
            addressTag.addTag("默认", false);
        }
        // Remark "1", "2" and "3" add the home, company and school tags; "-1" or any other value
        // adds no type tag.
        if(!bean.getRemark().equals("-1")) {
            switch (bean.getRemark()) {
                case "1":
                    addressTag.addTag("家", true);
                    break;
                case "2":
                    addressTag.addTag("公司", true);
                    break;
                case "3":
                    addressTag.addTag("学校", true);
                    break;
            }
        }
    }
}
