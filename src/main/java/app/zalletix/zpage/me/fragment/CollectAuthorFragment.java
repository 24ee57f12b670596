/*
 * Shows a vertical list of twelve CollectAuthorBean rows in a SwipeRecyclerView. initView sets the
 * layout manager, fills mList through getData, then wraps mList in a CollectAuthorAdapter and
 * attaches it, so getData has to run before the adapter is built.
 */
package app.zalletix.zpage.me.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CollectAuthorBean;
import app.zalletix.zpage.me.adapter.CollectAuthorAdapter;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 收藏 -> 作者
 */
public class CollectAuthorFragment extends BaseFragment {

    @BindView(R.id.rv_fragment_collect_author_list)
    SwipeRecyclerView rv_fragment_collect_author_list;
    private List<CollectAuthorBean> mList;
    private CollectAuthorAdapter mCollectAuthorAdapter;

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_collect_author, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_fragment_collect_author_list.setLayoutManager(linearLayoutManager);
        // getData assigns a new list to mList, so calling it only after the adapter is created
        // would leave the adapter holding the earlier list.
        getData();
        mCollectAuthorAdapter = new CollectAuthorAdapter(mList);
        rv_fragment_collect_author_list.setAdapter(mCollectAuthorAdapter);
        // Lets the RecyclerView skip re-measuring itself when the adapter's contents change.
        rv_fragment_collect_author_list.setHasFixedSize(true);
    }

    /**
     * Replaces mList with a fresh list of twelve default-constructed beans; any earlier list and
     * its items are dropped.
     */
    public void getData(){
        mList = new ArrayList<>();
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
        mList.add(new CollectAuthorBean());
    }
}
