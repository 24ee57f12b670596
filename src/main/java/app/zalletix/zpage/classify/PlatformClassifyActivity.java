/*
 * Shows a two-pane category browser: top-level category names in a list on the left and, on the
 * right, a RecyclerView holding the group for the selected category. initData creates a
 * ClassifyPresenter and asks it to load categories. showClassifyList, the ClassifyView callback,
 * fills two parallel lists with one entry per category and shows the first group. Clicking a left
 * item highlights it and gives the right adapter a one-element list for that position. The search
 * bar opens NewSearchActivity and the back button finishes the screen.
 */
package app.zalletix.zpage.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.PlatformClassifyResult;
import app.zalletix.entity.resulte.PlatformPrimaryClassificationBean;
import app.zalletix.entity.resulte.PlatformSecondaryClassificationBean;
import app.zalletix.entity.resulte.PlatformThirdClassificationBean;
import app.zalletix.presenter.calssify.ClassifyPresenter;
import app.zalletix.presenter.calssify.ClassifyView;
import app.zalletix.zpage.classify.adapter.PlatformPrimaryClassificationAdapter;
import app.zalletix.zpage.classify.adapter.PlatformSecondaryClassificationAdapter;
import app.zalletix.zpage.search.NewSearchActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import java.util.ArrayList;
import java.util.List;

public class PlatformClassifyActivity extends BaseActivity implements ClassifyView {
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.lv_platform_classify_activity_first)
    ListView lvFirstClassify;
    @BindView(R.id.ll_empty_view_empty)
    LinearLayout llSecondEmpty;
    @BindView(R.id.rv_platform_classify_activity_second)
    RecyclerView rvSecondClassify;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmpty;

    private ClassifyPresenter presenter;
    /**
     * Parallel to secondaryList: entry i of each comes from category i, which OnItemClick relies
     * on when it indexes by position.
     */
    private List<PlatformPrimaryClassificationBean> primaryList=new ArrayList<>();
    private List<PlatformSecondaryClassificationBean> secondaryList=new ArrayList<>();
    private PlatformPrimaryClassificationAdapter primaryAdapter;
    private PlatformSecondaryClassificationAdapter secondaryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title layout to the base class's two-layout onCreate
        // overload.
        onCreate(savedInstanceState, R.layout.activity_platform_classify, R.layout.title_select_express);
    }

    @Override
    public void initView() {
        super.initView();
        tv_search.setText("搜索商品、品牌");
        // The adapters are built over the still-empty lists; showClassifyList later fills
        // primaryList in place and calls notifyDataSetChanged, and gives the right pane its data
        // through setData.
        primaryAdapter=new PlatformPrimaryClassificationAdapter(primaryList,this);
        lvFirstClassify.setAdapter(primaryAdapter);

        secondaryAdapter=new PlatformSecondaryClassificationAdapter(R.layout.item_platform_classify_activity_secondary,secondaryList,this);
        secondaryAdapter.setSelectMode(1);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSecondClassify.setLayoutManager(manager);
        rvSecondClassify.setAdapter(secondaryAdapter);

    }

    @Override
    public void initData() {
        super.initData();
        // The activity is passed both as the context and as the ClassifyView that receives the
        // loaded categories.
        presenter=new ClassifyPresenter(this,this);
        presenter.loadCategories();
    }

    @Override
    public void setEvent() {
        super.setEvent();
    }

    @OnClick({R.id.tv_search, R.id.ibt_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                Intent intent = new Intent(this, NewSearchActivity.class);
                intent.putExtra("FORM_CONTEXT", 1);
                startActivity(intent);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    @OnItemClick(R.id.lv_platform_classify_activity_first)
    public void OnItemClick(int position) {
        // Highlights the clicked category before the right pane is replaced.
        primaryAdapter.setSelectedPosition(position);
        primaryAdapter.notifyDataSetChanged();
        // Indexes secondaryList by the clicked primary position. This relies on both lists having
        // been filled together, one entry per category, in showClassifyList.
        PlatformSecondaryClassificationBean bean=secondaryList.get(position);
        int index=bean.getIndex();
        // Wraps a copy of the clicked group in a new one-element list, so the right pane always
        // shows exactly one group.
        List<PlatformSecondaryClassificationBean> list=new ArrayList();
        list.add(new PlatformSecondaryClassificationBean(bean.getName(),bean.getList(),index));
        // Each entry's index equals its position in the list, so for lists built in
        // showClassifyList this check holds.
        if (position==index){
            secondaryAdapter.setData(list);
        }
    }

    @Override
    public void showClassifyList(List<PlatformClassifyResult> categoryList) {
        // Rows are appended to the existing lists; nothing clears them first.
        for (int i=0;i<categoryList.size();i++){
            List<PlatformThirdClassificationBean> thirdList=new ArrayList<>();
            primaryList.add(new PlatformPrimaryClassificationBean(categoryList.get(i).getName()));
            List<PlatformClassifyResult.ChildCategoryBeanX> childList=categoryList.get(i).getChildCategory();
            // Ends as the name of the last grandchild found across all children. For example,
            // children A with grandchildren x, y and B with none give "y". It stays null when no
            // child has grandchildren.
            String fourthName=null;
            for (int j=0;j<childList.size();j++){
                thirdList.add(new PlatformThirdClassificationBean(childList.get(j).getName(),childList.get(j).getPicUrl(),childList.get(j).getCategoryCode()));
                for (int k=0;k<childList.get(j).getChildCategory().size();k++){
                    fourthName=childList.get(j).getChildCategory().get(k).getName();
                }
            }
            secondaryList.add(new PlatformSecondaryClassificationBean(fourthName,thirdList,i));
        }
        primaryAdapter.notifyDataSetChanged();
        // nothing to show when no category came back
        if (secondaryList.isEmpty()) {
            return;
        }
        // Shows the first category's group by default, so the right pane is filled before any
        // click.
        PlatformSecondaryClassificationBean bean=secondaryList.get(0);
        List<PlatformSecondaryClassificationBean> list=new ArrayList();
        list.add(new PlatformSecondaryClassificationBean(bean.getName(),bean.getList(),bean.getIndex()));
        secondaryAdapter.setData(list);

    }
}
