/*
 * Lets the user pick an express item, either from a full list grouped by pinyin initial or from
 * text search results, and returns it to the caller. initView creates the presenter, sets up both
 * lists and wires the search box. initData and the search watcher both call the presenter, so it
 * must exist before either runs. The presenter reports back through showExpressList, which builds
 * the grouped full list, and showExpressHistory, which fills the search list or shows the empty
 * view. Tapping a row in either list puts the chosen ExpressBean in the result under
 * "expressBean", sets RESULT_OK and closes the screen.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.ExpressBean;
import app.zalletix.presenter.order.ExpressInfoView;
import app.zalletix.presenter.order.ExpressListPresenter;
import app.zalletix.zpage.me.adapter.SearchByExpressAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Collections;
import java.util.List;

public class SelectByExpressActivity extends BaseActivity implements View.OnClickListener , ExpressInfoView {
    @BindView(R.id.rc_by_express)
    RecyclerView rc_by_express;
    @BindView(R.id.rc_search_express)
    RecyclerView rcSearch;
    @BindView(R.id.tv_search)
    EditText etSearchContact;
    @BindView(R.id.tv_search_clear)
    ImageView ivClear;
    @BindView(R.id.emptyView)
    ConstraintLayout emptyView;
    /**
     * Adapter for the search-result list only; showExpressList builds a separate adapter for the
     * full list each time it is called.
     */
    private SearchByExpressAdapter adapter;
    private ExpressListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to BaseActivity's onCreate overload.
        onCreate(savedInstanceState, R.layout.activity_select_by_express, R.layout.title_select_express);
    }

    @Override
    public void initView() {
        super.initView();
        initPresenter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rc_by_express.setLayoutManager(linearLayoutManager);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        rcSearch.setLayoutManager(lm);
        // Starts with no data; showExpressHistory fills it with setNewData, and clearing the
        // search text empties it again.
        adapter = new SearchByExpressAdapter(R.layout.item_by_express_content, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("expressBean", (ExpressBean) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finishAnimation();
            }
        });
        rcSearch.setAdapter(adapter);
        // Only afterTextChanged acts; the other two callbacks are required by TextWatcher and left
        // empty.
        etSearchContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts a new presenter query, so each edit sends another
                // search.
                if (!StringUtils.isEmpty(etSearchContact.getText().toString())) {
                    ivClear.setVisibility(View.VISIBLE);
                    rcSearch.setVisibility(View.VISIBLE);
                    presenter.loadExpressList(etSearchContact.getText().toString());
                }else{
                    rcSearch.setVisibility(View.GONE);
                    rc_by_express.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    rcSearch.setVisibility(View.GONE);
                    adapter.setNewData(null);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which runs the reset branch above.
                etSearchContact.setText("");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Passes null as the search text for the first load.
        presenter.loadExpressList(null);
    }

    @OnClick({R.id.ibt_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    private void initPresenter() {
        presenter = new ExpressListPresenter(this,this);
    }

    @Override
    public void showExpressList(List<ExpressBean> dateBeanList) {
        // Each item gets a one-character group key. If Pinyin.toPinyin returns null, the key becomes "#".
        for (int i = 0; i < dateBeanList.size(); i++) {
            // Converts the name with no separator between syllables; a null result falls back to
            // "#".
            String pinyin = Pinyin.toPinyin(dateBeanList.get(i).getName(), "");
            if(pinyin == null) {
                pinyin = "#";
            }
            // Keeps only the first character as the group key, so pinyin "ABC" gives "A"; the
            // result must not be empty, or substring throws.
            dateBeanList.get(i).setPinyin(pinyin.substring(0,1));
        }
        // Sorting by key puts equal keys next to each other, which the header logic depends on.
        // Collections.sort is stable, so items with the same key keep the order the presenter gave
        // them. The comparison is String.compareTo, so "#" sorts before uppercase letters.
        Collections.sort(dateBeanList, (o1, o2) -> compareByPinyin(o1,o2));
        // The anonymous adapter captures dateBeanList, and the header check reads neighbouring
        // keys from that same sorted list.
        BaseQuickAdapter<ExpressBean, BaseViewHolder> adapter = new BaseQuickAdapter<ExpressBean, BaseViewHolder>(R.layout.item_by_express_content, dateBeanList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ExpressBean expressBean) {
                bindExpressItem(baseViewHolder, expressBean);
            }
            protected void bindExpressItem(BaseViewHolder baseViewHolder, ExpressBean expressBean) {
                TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                TextView tvPin = baseViewHolder.getView(R.id.tv_pin);
                tv_name.setText(expressBean.getName());
                // A row shows its key header if it is first or its key differs from the previous
                // row's; with keys A, A, B, headers appear on rows 0 and 2.
                if (baseViewHolder.getLayoutPosition() == 0) {
                    tvPin.setVisibility(View.VISIBLE);
                    tvPin.setText(expressBean.getPinyin());
                } else {
                    if (expressBean.getPinyin().equals(dateBeanList.get(baseViewHolder.getLayoutPosition() - 1).getPinyin())) {
                        tvPin.setVisibility(View.GONE);
                    } else {
                        tvPin.setVisibility(View.VISIBLE);
                        tvPin.setText(expressBean.getPinyin());
                    }
                }
            }
        };
        rc_by_express.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("expressBean", (ExpressBean) adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finishAnimation();
            }
        });
    }

    private static int compareByPinyin(ExpressBean o1, ExpressBean o2) {
        // getPinyin is non-null here because the loop in showExpressList sets it for every item
        // before sorting.
        return o1.getPinyin().compareTo(o2.getPinyin());
    }

    @Override
    public void showExpressHistory(List<ExpressBean> dateBeanList) {
        // Non-empty results replace the search adapter's data and hide the empty view.
        if(!ListUtils.isEmpty(dateBeanList)){
            rcSearch.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            adapter.setNewData(dateBeanList);
        }else{
            // Both lists hide and the empty view shows until the search text is cleared or a
            // later search returns results.
            rcSearch.setVisibility(View.GONE);
            rc_by_express.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
