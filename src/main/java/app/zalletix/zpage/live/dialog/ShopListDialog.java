/*
 * Bottom dialog that lists live-room commodities and opens a product page for the one tapped. The
 * list can be handed over through setCommodities before or after the view exists: onViewCreated
 * applies a list stored earlier, and later calls feed the adapter directly. A tap goes from the
 * adapter callback to openProductDetail, which asks the server to map the store and commodity ids
 * to a store-commodity id. It then starts ProDetailsActivity with that id and the livePath from
 * the arguments.
 */
package app.zalletix.zpage.live.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.presenter.request.CommissionQuery;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.decoration.module.DivideModuleBuilder;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopListDialog extends DialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private DecorationCommodityAdapter adapter;
    private List<CategoryCommoditiesResult.ListBean> commodities;
    @BindView(R.id.iv_back)
    ImageView mBack;
    /**
     * Read from the arguments in onViewCreated and forwarded to the product page.
     */
    private String livePath;

    public static ShopListDialog newInstance(String livePath) {
        Bundle args = new Bundle();
        args.putString("livePath", livePath);
        ShopListDialog fragment = new ShopListDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be chosen before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Title removal and the transparent background are applied before the content view is
        // attached, which requestWindowFeature needs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_shoplist, container);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Throws if the dialog was built without arguments; newInstance always supplies them.
        livePath = getArguments().getString("livePath");
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setPaddingLeft(DecorationPageHelper.getSpaceDp15());
        helper.setPaddingRight(DecorationPageHelper.getSpaceDp15());
        helper.setDividerHeight(DecorationPageHelper.getSpaceDp10());
        helper.setBgColor(DivideModuleBuilder.backgroundColor);
        // newInstance puts no showCart key, so dialogs built through it get false here.
        adapter = new DecorationCommodityAdapter(3, helper, getArguments().getBoolean("showCart", false));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.addAdapter(adapter);
        mRecyclerView.setAdapter(delegateAdapter);
        // Picks up a list passed to setCommodities before the view existed.
        if (commodities != null && commodities.size() > 0) {
            adapter.setCommodities(commodities);
        }
        adapter.setListener(new ResultCallback() {
            @Override
            public void onNext(Object o) {
                openCommodity((CategoryCommoditiesResult.ListBean) o);
            }

            public void openCommodity(CategoryCommoditiesResult.ListBean commodity) {
                openProductDetail(commodity.getCommodityId(), commodity.getCommodityName());
            }

        });
        mBack.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * 点击事件
     **/
    private void onBackClick(View view) {
        // Back only dismisses; it does not clear the stored commodity list.
        dismiss();
    }


    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        this.commodities = commodities;
        // Before onViewCreated the views and adapter are null, so the list is only stored and
        // applied there; afterwards it goes to addCommodities.
        if (mRecyclerView != null && adapter != null) {
            adapter.addCommodities(commodities);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog; the
        // window is sized here because the dialog has been created by onStart.
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Full screen width with content height, which together with the BOTTOM gravity makes
            // the dialog sit along the lower edge.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //自定义尺寸
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    private void openProductDetail(String storeCommodityId, String name) {
        //获取商品信息
        List<Integer> storeIds = new ArrayList<>();
        List<Integer> commodityIds = new ArrayList<>();
        storeIds.add(Integer.valueOf(AppConfig2.getStoreId()));
        // Integer.valueOf throws NumberFormatException when the id is not a plain decimal integer.
        commodityIds.add(Integer.valueOf(storeCommodityId));
        ApiServices.apiService.getStoreCommodityIds(new CommissionQuery(storeIds, commodityIds)).subscribe(new BaseObserver<List<Long>>() {

            @Override
            public void onSuccess(List<Long> longs) {
                // Closed before the answer came: the dialog has no activity to open the page from.
                if (!isAdded()) {
                    return;
                }
                // Only the first returned id is used; an empty or null reply shows a failure toast
                // and leaves the dialog open.
                if (longs != null && longs.size() > 0) {
                    HashMap<String, Object> paramsMap = MapFactory.ofObjectMap();
                    paramsMap.put("商品名称", name);
                    // The tracking event is sent before the page opens, with the commodity name as
                    // its one parameter.
                    BuriedPointManager.getInstance().onEvent(getContext(), "live_detail_click", paramsMap);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ProDetailsActivity.class);
                    intent.putExtra("storeCommodityId", "" + longs.get(0));
                    intent.putExtra("livePath", livePath);
                    startActivity(intent);
                    dismiss();
                } else {
                    ToastUtils2.getInstance().showToastDelayed("商品信息获取失败");
                }
            }
        });


    }
}
