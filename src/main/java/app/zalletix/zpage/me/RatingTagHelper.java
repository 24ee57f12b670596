/*
 * Builds and reads the selectable tag clouds shown under star ratings. bindTwoTagLayouts and
 * bindThreeTagLayouts show a TagFlowLayout only when its rating is non-zero and at most 3. They
 * give it an adapter whose clicks write the selected flag back into the ContentBean list.
 * collectSelectedTags later reads those flags for ratings of 3 or less, and joinTags turns the
 * collected names into one comma-separated string. bindStringTags shows plain string tags whose
 * selection lives only in the views. A single lazily created instance is shared through
 * getInstance.
 */
package app.zalletix.zpage.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.resulte.ContentBean;
import app.zalletix.view.controls.RatingBar;
import app.draleria.bussinessutils.utils.ListUtils;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class RatingTagHelper {
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static RatingTagHelper instance = null;

    public static RatingTagHelper getInstance() {
        if(instance == null) {
            synchronized (RatingTagHelper.class) {
                // The second check inside the lock stops a thread that waited on it from replacing
                // an instance another thread has just created.
                if(instance == null) {
                    instance = new RatingTagHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 采集选中标签：若星数 ≤ 3，则遍历内容列表，将所有 getSelect()=true 的标签名称添加到目标集合
     *
     * @param list   目标列表，用于存放选中的标签名称
     * @param rb     星级评分控件
     * @param beans  标签内容数据源
     */
    public void collectSelectedTags(List<String> list, RatingBar rb, List<ContentBean> beans) {
        // Ratings above 3 add nothing; for example, a rating of 4 skips all beans even if some are
        // selected. Unlike the bind methods, a rating of 0 also passes this check.
        if(rb.getStart() <= 3) {
            // An empty bean list adds nothing, and names are always appended to whatever the
            // target list already holds.
            if(ListUtils.isEmpty(beans)) return;
            for (ContentBean contentBean : beans) {
                if(contentBean.getSelect())
                    list.add(contentBean.getName());
            }
        }
    }


    /**
     * 标签列表拼接为逗号分隔字符串
     */
    public String joinTags(List<String> list){
        StringBuffer sb = new StringBuffer();
        // A null or empty list skips the loop and returns an empty string.
        if(list != null && list.size()>0){
            for (int i=0;i<list.size();i++){
                // Only items before the last get a trailing comma; for example, [a, b, c] gives
                // a,b,c and a single item gives just that item.
                if(i<list.size()-1){
                    sb.append(list.get(i) + ",");
                }else{
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    /**
     * 创建统一的标签适配器：点击切换选中状态，并同步更新数据集中对应的 select 属性
     *
     * @param context         Activity 上下文，用于加载布局
     * @param contentList     标签内容数据源
     * @return TagAdapter 适配器实例
     */
    private TagAdapter createTagAdapter(Context context, List<ContentBean> contentList) {
        // The adapter wraps the same list object the caller passed, so clicks change the caller's
        // beans directly.
        return new TagAdapter(contentList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (ContentBean) o);
            }

            /**
             * 为每个标签创建 View，绑定文本并处理点击选中/反选逻辑
             *
             * @param parent       流式布局容器
             * @param position     当前标签位置
             * @param contentBean  当前标签数据
             * @return 标签视图
             */
            public View createTagView(FlowLayout parent, int position, ContentBean contentBean) {
                // attachToRoot is false, so the view is returned unattached for the flow layout to
                // place.
                View view = LayoutInflater.from(context).inflate(R.layout.item_publish_activity, parent, false);
                TextView tv = (TextView) view.findViewById(R.id.tab_text);
                // Text and the initial selected state are read from contentList at the given
                // position, not from the contentBean argument.
                tv.setText(contentList.get(position).getName());
                tv.setSelected(contentList.get(position).getSelect());

                // 点击切换选中状态，并同步回数据集
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv.setSelected(!tv.isSelected());
                        // Writes the view's new state back so collectSelectedTags sees it; the
                        // toggle must run first because the new value is read from the view.
                        contentList.get(position).setSelect(tv.isSelected());
                    }
                });
                return view;
            }
        };
    }


    /**
     * 绑定两组评分选项与对应适配器到 TagFlowLayout：
     *  - 当 RatingBar 起始分数 > 3 或未评分时隐藏对应容器
     *  - 否则显示容器并设置适配器
     *
     * @param layoutContext  Activity 上下文，用于创建适配器
     * @param optionRateOne  一级评分项
     * @param tagTflOne      一级评分对应的标签容器
     * @param contentOne     一级标签数据源
     * @param optionRateTwo  二级评分项
     * @param tagTflTwo      二级评分对应的标签容器
     * @param contentTwo     二级标签数据源
     */
    public void bindTwoTagLayouts(Context layoutContext, RatingBar optionRateOne, TagFlowLayout tagTflOne,
                                         List<ContentBean> contentOne, RatingBar optionRateTwo, TagFlowLayout tagTflTwo, List<ContentBean> contentTwo) {
        // The container is hidden for ratings above 3 and for 0; for example, 2 shows the tags
        // while 4 and 0 hide them.
        if (optionRateOne.getStart() > 3.0f || optionRateOne.getStart() == 0) {
            tagTflOne.setVisibility(View.GONE);
        } else {
            tagTflOne.setVisibility(View.VISIBLE);
            // With empty data the container is made visible but no new adapter is set, so any
            // adapter set earlier stays in place.
            if (!ListUtils.isEmpty(contentOne)) {
                tagTflOne.setAdapter(createTagAdapter(layoutContext, contentOne));
            }
        }

        if (optionRateTwo.getStart() > 3.0f || optionRateTwo.getStart() == 0) {
            tagTflTwo.setVisibility(View.GONE);
        } else {
            tagTflTwo.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(contentTwo)) {
                tagTflTwo.setAdapter(createTagAdapter(layoutContext, contentTwo));
            }
        }

    }


    /**
     * 绑定三组评分选项与对应适配器到 TagFlowLayout：
     *  - 当 RatingBar 起始分数 > 3 或未评分时隐藏对应容器
     *  - 否则显示容器并设置适配器
     *
     * @param layoutContext  Activity 上下文，用于创建适配器
     * @param optionRateOne  第一个评分项
     * @param tagTflOne      第一个评分对应的标签容器
     * @param contentOne     第一个评分的标签数据源
     * @param optionRateTwo  第二个评分项
     * @param tagTflTwo      第二个评分对应的标签容器
     * @param contentTwo     第二个评分的标签数据源
     * @param optionRateThree 第三个评分项
     * @param tagTflThree    第三个评分对应的标签容器
     * @param contentThree   第三个评分的标签数据源
     */
    public void bindThreeTagLayouts(Context layoutContext, RatingBar optionRateOne, TagFlowLayout tagTflOne,
                                           List<ContentBean> contentOne, RatingBar optionRateTwo, TagFlowLayout tagTflTwo, List<ContentBean> contentTwo,
                                           RatingBar optionRateThree, TagFlowLayout tagTflThree, List<ContentBean> contentThree) {
        // Applies the same rule as bindTwoTagLayouts, extended to a third rating.
        if (optionRateOne.getStart() > 3.0f || optionRateOne.getStart() == 0) {
            tagTflOne.setVisibility(View.GONE);
        } else {
            tagTflOne.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(contentOne)) {
                tagTflOne.setAdapter(createTagAdapter(layoutContext, contentOne));
            }
        }

        if (optionRateTwo.getStart() > 3.0f || optionRateTwo.getStart() == 0) {
            tagTflTwo.setVisibility(View.GONE);
        } else {
            tagTflTwo.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(contentTwo)) {
                tagTflTwo.setAdapter(createTagAdapter(layoutContext, contentTwo));
            }
        }

        if (optionRateThree.getStart() > 3.0f || optionRateThree.getStart() == 0) {
            tagTflThree.setVisibility(View.GONE);
        } else {
            tagTflThree.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(contentThree)) {
                tagTflThree.setAdapter(createTagAdapter(layoutContext, contentThree));
            }
        }
    }


    public void bindStringTags(Context context, TagFlowLayout tagViewCashier, List<String> cashier) {
        // Unlike the rating-bound layouts, visibility here depends only on whether there are any
        // strings.
        if (ListUtils.isEmpty(cashier)) {
            tagViewCashier.setVisibility(View.GONE);
        } else {
            tagViewCashier.setVisibility(View.VISIBLE);
            if (!ListUtils.isEmpty(cashier)) {
                tagViewCashier.setAdapter(createStringTagAdapter(context, cashier));
            }
        }
    }

    private TagAdapter createStringTagAdapter(Context context, List<String> cashier) {
        return new TagAdapter(cashier) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                return createTagView(parent, position, (String) o);
            }

            public View createTagView(FlowLayout parent, int position, String tag) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_publish_activity, parent, false);
                TextView tv = view.findViewById(R.id.tab_text);
                tv.setText(cashier.get(position));
                // Selection toggles only on the view: nothing is written back to cashier, and each
                // newly inflated view starts unselected.
                tv.setOnClickListener(v -> tv.setSelected(!tv.isSelected()));
                return view;
            }
        };
    }
}
