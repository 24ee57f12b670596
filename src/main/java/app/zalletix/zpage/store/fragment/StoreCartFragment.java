/*
 * Shows a page of buttons, each opening a separate screen: group buying, money-off, pre-sale,
 * discount, flash sale, price cutting and address management. The layout is inflated through
 * BaseFragment, and a single onClick method routes each button id to its activity.
 */
package app.zalletix.zpage.store.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.zpage.active.activity.ActiveCutPriceActivity;
import app.zalletix.zpage.active.activity.ActiveDiscountActivity;
import app.zalletix.zpage.active.activity.ActiveGroupActivity;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.active.activity.ActivePresellActivity;
import app.zalletix.zpage.active.activity.ActiveSeckillActivity;
import app.zalletix.zpage.address.AddressManagementActivity;

import butterknife.OnClick;

/**
 * The class implements View.OnClickListener, and its onClick method is also bound by annotation to
 * the seven button ids.
 */
public class StoreCartFragment extends BaseFragment implements View.OnClickListener {


    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates anew on each call; nothing is cached between view recreations.
        View view= super.onCreateView(inflater,container,R.layout.fragment_store_cart,false,true);
        return view;
    }

    @Override
    @OnClick({R.id.btn_pt,R.id.btn_mj,R.id.btn_ys,R.id.btn_zk,R.id.btn_ms,R.id.btn_kj,R.id.btn_shdz})
    public void onClick(View v) {
        // Each case starts its activity with a plain intent and no extras. Ids outside the seven
        // listed do nothing.
        switch (v.getId()){
            case R.id.btn_pt:
                Intent intent=new Intent(getContext(), ActiveGroupActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_mj:
                Intent intent9=new Intent(getContext(), ActiveMoneyOffActivity.class);
                startActivity(intent9);

                break;
            case R.id.btn_ys:
                Intent intent5=new Intent(getContext(), ActivePresellActivity.class);
                startActivity(intent5);
                break;
            case R.id.btn_zk:

                Intent intent6=new Intent(getContext(), ActiveDiscountActivity.class);
                startActivity(intent6);
                break;
            case R.id.btn_ms:
                Intent intent7=new Intent(getContext(), ActiveSeckillActivity.class);
                startActivity(intent7);

                break;
            case R.id.btn_kj:
                Intent intent8=new Intent(getContext(), ActiveCutPriceActivity.class);
                startActivity(intent8);

                break;
            case R.id.btn_shdz:
                Intent intent111=new Intent(getContext(), AddressManagementActivity.class);
                startActivity(intent111);

                break;
        }
    }
}
