/*
 * Shows the second-level search screen. It takes a starting keyword from the launching intent and
 * registers itself as listener on the search box, the suggestion list and the filter checkbox. It
 * hands keywords to the stores fragment found in its layout. Typing sends each changed keyword to
 * the suggestion layout, and tapping a suggestion replaces the stored keyword and pushes it to the
 * fragment. Resume and pause bracket an analytics page session named search_result, and the pause
 * event carries the text in the search field.
 */
package app.zalletix.zpage.search;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.view.controls.SearchLenovoLayout;
import app.zalletix.view.customeview.pop.FilterPop;
import app.zalletix.zpage.search.fragment.SearchAllFragment;
import app.zalletix.zpage.search.fragment.SearchStoresFragment;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSecondActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        SearchLayout.SearchListener,
        SearchLenovoLayout.OnSearchItemClickListener,
        SearchAllFragment.OnSearchCallback {
    @BindView(R.id.search_layout)
    SearchLayout search_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.cb_filtrate)
    CheckBox cb_filtrate;
    @BindView(app.eldatix.wanjiahui.R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.ll_layout_search_lenovo)
    SearchLenovoLayout layout_search_lenovo;
    @BindView(R.id.et_search)
    SeachEditView et_search;
    private FilterPop filterPop;
    private SearchStoresFragment storesFragment;
    private List<String> keywords=new ArrayList<>();
    /**
     * Starts empty, but onCreate overwrites it with the SEARCH_NAME extra, which is null when the
     * intent lacks that extra.
     */
    private String searchKeyword="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored ahead of the base onCreate overload so the field is already set whenever initData
        // reads it.
        searchKeyword=getIntent().getStringExtra("SEARCH_NAME");
        onCreate(savedInstanceState, R.layout.activity_search_second, R.layout.title_search_second);
    }

    @Override
    public void initView() {
        super.initView();
        search_layout.setOnSearchListener(this);
        layout_search_lenovo.setOnSearchItemClickListener(this);
        cb_filtrate.setOnCheckedChangeListener(this);
        // initData and onSuggestionClicked call into this fragment without a null check. The
        // layout must therefore contain search_fragment as a SearchStoresFragment, and this lookup
        // must run before either of them.
        storesFragment= (SearchStoresFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("search_result");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JSONObject object = new JSONObject();
        try {
            object.put("搜索关键字",et_search.getText().toString());
            // If put throws, the exception is printed and onPageEnd is skipped for this pause.
            BuriedPointManager.getInstance().onPageEnd("search_result",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Only a keyword that StringUtils.isEmpty does not report as empty reaches the fragment.
        if (!StringUtils.isEmpty(searchKeyword)){
            storesFragment.setSearchText(searchKeyword);
        }
    }

    @OnClick(R.id.cb_filtrate)
    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onSearchChanged(String keyword) {
        // Runs on every change reported by the search layout, so each edit issues a new suggestion
        // request for the current text.
        layout_search_lenovo.requestSuggestions(keyword);
    }

    @Override
    public void onSearchSubmitted(String keyword, boolean isFiltrate) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the checked state acts; unchecking the box calls nothing.
        if (b){
            toggleFilter();
        }
    }

    private void toggleFilter(){
        if (filterPop == null) {
        }
    }

    @Override
    public void onSuggestionClicked(String suggestion) {
        // Unlike initData, this makes no emptiness check: the clicked suggestion always replaces
        // the keyword and goes to the fragment.
        searchKeyword=suggestion;
        storesFragment.setSearchText(searchKeyword);
    }
}
