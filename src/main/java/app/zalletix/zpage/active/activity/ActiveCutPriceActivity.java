/*
 * Shows a vertical RecyclerView of cut-price entries with an inflated header on top. initData sets
 * a vertical LinearLayoutManager, fills the list with seven default-constructed beans, builds
 * ActiveCutPriceAdapter over them, adds the header and only then attaches the adapter to the view.
 */
package app.zalletix.zpage.active.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ActiveCutPrcieBean;
import app.zalletix.zpage.active.adapter.ActiveCutPriceAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class ActiveCutPriceActivity extends BaseActivity{
    @BindView(R.id.rc_cutprice)
    RecyclerView rc_cutprice;

    private List<ActiveCutPrcieBean> beans = new ArrayList<>();

    private ActiveCutPriceAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands both the content layout and a separate title-bar layout to BaseActivity's
        // three-argument onCreate.
        onCreate(savedInstanceState,R.layout.activity_active_cut_price,R.layout.title_cut_price);
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rc_cutprice.setLayoutManager(manager);
        // addSampleBeans must run first: it is the only place the adapter is created, and
        // addHeader calls a method on it.
        addSampleBeans();
        addHeader();
        rc_cutprice.setAdapter(adapter);
    }

    private void addSampleBeans(){
        beans.add(new ActiveCutPrcieBean());
        beans.add(new ActiveCutPrcieBean());
        beans.add(new ActiveCutPrcieBean());
        beans.add(new ActiveCutPrcieBean());
        beans.add(new ActiveCutPrcieBean());
        beans.add(new ActiveCutPrcieBean());
        beans.add(new ActiveCutPrcieBean());
        adapter = new ActiveCutPriceAdapter(beans);
    }

    private void addHeader(){
        // Inflated with no parent, so the layout_* attributes on the header XML's root are not
        // turned into layout params at this point.
        View view = LayoutInflater.from(this).inflate(R.layout.header_cut_price,null);
        adapter.addHeaderView(view);
    }
}
