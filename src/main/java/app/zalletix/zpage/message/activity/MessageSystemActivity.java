/*
 * Shows the system message list. initView sets the title, and initData gives recycler_view a
 * vertical layout manager, fills data with eight empty MessageSystemBean placeholders and attaches
 * MessageSystemAdapter. Unlike the order screen, this outer list has no swipe menu; each row
 * carries its own nested swipeable list, which the adapter builds.
 */
package app.zalletix.zpage.message.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.model.javabean.message.MessageSystemBean;
import app.zalletix.zpage.message.adapter.MessageSystemAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class MessageSystemActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_read)
    TextView tv_read;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    private List<MessageSystemBean> data = new ArrayList<>();
    private MessageSystemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_message_system, R.layout.title_message);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("系统消息");

    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(recyclerViewLayoutManager);

        // getData creates adapter, so it has to run before setAdapter. Each call appends eight
        // more beans to the same data list.
        getData();
        recycler_view.setAdapter(adapter);
    }

    private void getData() {

        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());
        data.add(new MessageSystemBean());

        adapter = new MessageSystemAdapter(data);


    }

    @Override
    public void onClick(View v) {


    }


}
