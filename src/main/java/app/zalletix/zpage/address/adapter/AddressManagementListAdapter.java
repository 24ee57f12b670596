/*
 * Renders saved addresses as rows of a single view type and forwards taps on each row's edit icon
 * to a listener. convert casts each item to AddressListBean and calls bindAddress, which fills
 * name and phone, builds the full address with repeated region levels shown once, and rebuilds the
 * tag view. The listener set through setOnClickListener receives the bean of the tapped row; with
 * none set, taps do nothing.
 */
package app.zalletix.zpage.address.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.view.customeview.AddressTagView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * ******* 我的地址List Adapter *******
 */
public class AddressManagementListAdapter extends BaseMultiItemQuickAdapter {
    private AddressEditListener editClickListener;

    public AddressManagementListAdapter(List data) {
        super(data);
        // Only view type 0 is mapped to a layout, so each item must report type 0 to be rendered.
        addItemType(0, R.layout.item_address_management_activity_show);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AddressListBean bean = (AddressListBean) item;
        bindAddress(helper, bean);
    }

    @SuppressLint("SetTextI18n")
    protected void bindAddress(BaseViewHolder view, final AddressListBean bean) {
        TextView personName = view.getView(R.id.personName);
        AddressTagView addressTag = view.getView(R.id.addressTag);
        TextView address = view.getView(R.id.address);
        TextView personPhone = view.getView(R.id.personPhone);
        ImageView edit = view.getView(R.id.edit);

        // The lambda captures this row's bean, so an edit tap reports the address bound to the row
        // at that moment.
        edit.setOnClickListener(v -> onEditClick(bean, v));

        personName.setText(bean.getName());
        String provinceName = "";
        // Equal province and city are shown once: province P with city P gives P, while P with
        // city C gives PC. District and area are merged the same way below.
        if (bean.getProvince().equals(bean.getCity())) {
            provinceName = bean.getProvince();
        } else {
            provinceName = bean.getProvince() + bean.getCity();
        }
        String areaName="";
        if (bean.getDistrict().equals(bean.getArea())) {
            areaName = bean.getDistrict();
        } else {
            areaName = bean.getDistrict() + bean.getArea();
        }

        address.setText(provinceName + areaName + "   " + bean.getHouseNumber());
        personPhone.setText(bean.getMobile());

        // Clearing first keeps tags from a row bound earlier out of a reused view.
        addressTag.clear();
        addressTag.setDefaultLeftMargin(view.itemView.getResources().getDimensionPixelSize(R.dimen.dp_5));
        // The default flag 1 adds the default tag with flag false, while the type tags below pass
        // true.
        if(bean.getIsDefault() == 1) { // 默认地址
            addressTag.addTag("默认", false);
        }
        // Remark "1" to "3" adds home, company or school; "-1" or any other value adds no type
        // tag.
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

    private void onEditClick(AddressListBean bean, View view) {
        if(editClickListener != null) {
            editClickListener.OnClick(bean);
        }
    }

    public void setOnClickListener(AddressEditListener listener) {
        this.editClickListener = listener;
    }

    public interface AddressEditListener {
        void OnClick(AddressListBean bean);
    }
}
