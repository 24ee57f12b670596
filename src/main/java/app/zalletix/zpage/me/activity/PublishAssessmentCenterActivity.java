/*
 * Screen where the user rates an order and each of its commodities, attaches photos and publishes
 * the review. initData reads the order and commodity list from the launching Intent, shows two or
 * three rating rows depending on the order's delivery type, and wires the commodity adapter's
 * photo and delete callbacks. initView loads tag content per item id into contentMap. Each star
 * change reaches onRatingChanged, which picks the tag lists for the visible rows and binds them to
 * the flow layouts. Tapping publish checks every rating, builds a PublishComment and hands it to
 * the presenter; closing the success dialog posts a PublishEvent and finishes.
 */
package app.zalletix.zpage.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.dialog.EvaluateDialog;
import app.zalletix.entity.resulte.CommodityInfo;
import app.zalletix.entity.resulte.ContentBean;
import app.zalletix.entity.resulte.ContentDeployBean;
import app.zalletix.entity.resulte.EvaluateConfigBean;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.entity.resulte.PublishNumberResult;
import app.zalletix.presenter.publish.PublishAssessmentPresenter;
import app.zalletix.presenter.publish.PublishAssessmentView;
import app.zalletix.presenter.publish.PublishComment;
import app.zalletix.presenter.upload.DeleteImgPresenter;
import app.zalletix.presenter.upload.DeleteImgView;
import app.zalletix.presenter.upload.ImageUploadView;
import app.zalletix.presenter.upload.UploadPresenter;
import app.zalletix.view.controls.RatingBar;
import app.zalletix.zpage.me.RatingTagHelper;
import app.zalletix.zpage.me.adapter.PublishShopAdapter;
import app.zalletix.zpage.me.event.PublishEvent;
import app.zalletix.zpage.me.view.FilePathResolver;
import app.zalletix.zpage.me.view.RatingController;
import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *    发布评价 发表评论
 */

public class PublishAssessmentCenterActivity extends BaseActivity implements
        PublishAssessmentView,
        DeleteImgView,
        ImageUploadView,
        RatingController.RatingListener {

    @BindView(R.id.ibt_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvSave;
    @BindView(R.id.rt_activity_publish_logistics)
    RatingBar rt_activity_publish_logistics;
    @BindView(R.id.tv_activity_publish_logistics_hint)
    TextView tv_activity_publish_logistics_hint;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.rt_activity_publish_deliver)
    RatingBar rt_activity_publish_deliver;
    @BindView(R.id.tv_activity_publish_deliver_hint)
    TextView tv_activity_publish_deliver_hint;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.rt_activity_publish_expressage)
    RatingBar rt_activity_publish_expressage;
    @BindView(R.id.tv_activity_publish_expressage_hint)
    TextView tv_activity_publish_expressage_hint;
    @BindView(R.id.tvThree)
    TextView tvThree;
    @BindView(R.id.llThree)
    LinearLayout llThree;
    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.flow_history)
    TagFlowLayout flow_history;
    @BindView(R.id.flow_history1)
    TagFlowLayout flow_history1;
    @BindView(R.id.flow_history2)
    TagFlowLayout flow_history2;

    /**
     * Wraps commodityList; photo paths and scores are changed in place on its items and read back
     * from adapter.getData() when publishing.
     */
    private PublishShopAdapter adapter;
    /**
     * Parsed from the stored customer JSON in initView and used only to fill the customer fields
     * of the published comment.
     */
    private LoginResult.CustomerInfoBean customerInfo;
    private List<CommodityInfo> commodityList;
    private OrderBeanRequest.ListBean orderBean;
    private PublishAssessmentPresenter publishPresenter;
    private UploadPresenter uploadPresenter;
    private DeleteImgPresenter deleteImgPresenter;

    private int commodityId;
    private String commodityPic;
    private int commodityIndex; //当前刪除畫廊的商品index
    private int imageIndex; //当前刪除的图片index
    /**
     * Written when the photo dialog opens and read when the upload result arrives, so an uploaded
     * image is added to the commodity that was tapped last.
     */
    private int photoCommodityIndex; //当前正在上传图片的商品index


    private PhotoDialog photoDialog;
    private RatingController ratingHelper;
    private EvaluateDialog evaluateDialog;
    /**
     * Passed to adapter.setCheckable; stays true unless the store's config list holds an entry of
     * type 2.
     */
    private boolean evaluateOpen = true; //门店是否开启评价

    /**
     * Tag lists for the three rating rows, taken from contentMap in onRatingChanged; they stay
     * null until a star changes after contentMap has loaded.
     */
    private List<ContentBean> logisticsContents;
    private List<ContentBean> deliverContents;
    private List<ContentBean> expressageContents;
    /**
     * Tags selected under the rating rows, gathered at publish time and joined into the store
     * comment content.
     */
    private List<String> storeContents;

    /**
     * Tag lists keyed by item id. Delivery type 1 reads keys 3 and 2, type 2 reads 3, 2 and 4,
     * type 3 reads 3, 5 and 1; these are the same numbers as the setItemN fields the matching bars
     * fill at publish.
     */
    private HashMap<Integer, List<ContentBean>> contentMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the content layout and the title bar layout to the base class overload.
        onCreate(savedInstanceState, R.layout.activity_publish_assessment_center, R.layout.title_default);
    }



    @Override
    public void initData() {
        super.initData();
        recyclerViewShop.setNestedScrollingEnabled(false);

        if (getIntent() != null) {
            Intent i = getIntent();
            // onCreate later calls orderBean.getStore() and getDeliveryType() with no null check,
            // so the launching Intent must carry "orderBean".
            orderBean = (OrderBeanRequest.ListBean) i.getSerializableExtra("orderBean");
            commodityList = (List<CommodityInfo>) i.getSerializableExtra("data");
            commodityId = i.getIntExtra("commodityId", 0);
            commodityPic = i.getStringExtra("commodityPic");

        }
        // Created once and reused for every successful submit.
        if (evaluateDialog == null) {
            evaluateDialog = DialogFactory.getInstance().createEvaluateDialog(this);
        }
        ratingHelper = new RatingController();
        ratingHelper.setRatingChangeListener(this);

        // Takes isOpen from the first entry of type 2 and stops there; an empty config list keeps
        // evaluateOpen at true.
        List<EvaluateConfigBean> evaluateConfigList = orderBean.getStore().getEvaluateConfigList();
        if (!ListUtils.isEmpty(evaluateConfigList)) {
            for (int i = 0; i < evaluateConfigList.size(); i++) {
                if (evaluateConfigList.get(i).getType() == 2) {
                    evaluateOpen = evaluateConfigList.get(i).isOpen();
                    break;
                }
            }
        }
        // Types 1 and 2 share the first two labels; type 3 relabels the second row and, like type
        // 2, shows a third row. Type 1 hides the third row and binds only two bars. Any other type
        // keeps the layout's default labels and binds no rating listener.
        switch (orderBean.getDeliveryType()) {
            case 1:
                tvOne.setText("商品包装");
                tvTwo.setText("配送速度");
                bindRatingViews(0);
                llThree.setVisibility(View.GONE);
                break;
            case 2:
                tvOne.setText("商品包装");
                tvTwo.setText("配送速度");
                tvThree.setText("服务态度");
                bindRatingViews(1);
                llThree.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvOne.setText("商品包装");
                tvTwo.setText("店内环境");
                tvThree.setText("服务态度");
                bindRatingViews(1);
                llThree.setVisibility(View.VISIBLE);
                break;
        }

        publishPresenter = new PublishAssessmentPresenter(this, this);
        uploadPresenter = new UploadPresenter(this, this);
        deleteImgPresenter = new DeleteImgPresenter(this, this);

        adapter = new PublishShopAdapter(commodityList);
        adapter.setCheckable(evaluateOpen);
        // Vertical scrolling is turned off so the list never scrolls by itself, matching the
        // nested scrolling disabled above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewShop.setLayoutManager(layoutManager);
        recyclerViewShop.setAdapter(adapter);

        // Tapping a commodity's photo slot opens the photo dialog for that position; tapping a
        // photo's delete icon removes it from the list on the device.
        adapter.setItemClickListener((commodityPosition) -> showPhotoDialog(commodityPosition));
        adapter.setOnClickDeleteListener((commodityPosition, photoPosition) -> deletePicture(commodityPosition, photoPosition));

        if ("northmart".equals("southmart")) {
            rt_activity_publish_logistics.setStar(0);
            rt_activity_publish_deliver.setStar(0);
            rt_activity_publish_expressage.setStar(0);
        }
    }

    /**
     * The position must be saved before the dialog opens, because the upload callback reads
     * photoCommodityIndex. The dialog is kept in a field because onActivityResult passes it to
     * resolvePhotoPath.
     */
    private void showPhotoDialog(int position) {
        photoCommodityIndex = position;
        photoDialog = DialogFactory.getInstance().createPhotoDialog(this);
        photoDialog.show();
    }

    /**
     * Removes the path from the local list only and redraws that one row. For example, commodity 1
     * and photo 2 remove the third path of the second item.
     */
    private void deletePicture(int commodityPosition, int photoPosition) {
        commodityIndex = commodityPosition;
        imageIndex = photoPosition;
        adapter.getData().get(
                commodityIndex
        ).getPathList().remove(
                imageIndex
        );
        adapter.notifyItemChanged(commodityIndex);
    }

    /**
     * Type 0 binds the first two bars, type 1 also binds the third. This activity is the
     * controller's listener, so every star change on a bound bar calls onRatingChanged.
     */
    private void bindRatingViews(int type) {
        ratingHelper.bindRatingListener(this, rt_activity_publish_logistics, tv_activity_publish_logistics_hint);
        ratingHelper.bindRatingListener(this, rt_activity_publish_deliver, tv_activity_publish_deliver_hint);
        if (type == 1) {
            ratingHelper.bindRatingListener(this, rt_activity_publish_expressage, tv_activity_publish_expressage_hint);
        }
    }


    @Override
    public void initView() {
        super.initView();

        // title bar
        tvTitle.setText("发表评价");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("发布");
        tvSave.setTextColor(getResources().getColor(R.color.main_color));
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        // The request completes asynchronously. Until it succeeds, contentMap is empty and
        // onRatingChanged does nothing.
        ApiServices.apiService.getContentDeployList()
                .subscribe(new BaseObserver<List<ContentDeployBean>>() {
                    @Override
                    public void onSuccess(List<ContentDeployBean> contentDeployBeans) {
                        if (!ListUtils.isEmpty(contentDeployBeans)) {
                            // Each bean's strings become unselected ContentBeans stored under that
                            // bean's item id. A bean with an empty content list puts nothing into
                            // the map, and a later bean with the same id replaces the earlier
                            // list.
                            for (int i = 0; i < contentDeployBeans.size(); i++) {
                                List<String> contentList = contentDeployBeans.get(i).getContentList();
                                List<ContentBean> list = new ArrayList<>();
                                for (int j = 0; j < contentList.size(); j++) {
                                    list.add(new ContentBean(contentList.get(j), false));
                                    contentMap.put(contentDeployBeans.get(i).getItemId(), list);
                                }
                            }
                        }

                        Log.e("111111111111111111111", "======hashMap=======" + new Gson().toJson(contentMap));
                    }
                });
    }

    @OnClick({R.id.ibt_back,
            R.id.tv_add
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_add:
                // Order and store fields come from orderBean, channel fields from app string
                // resources and the App instance, and customer fields from customerInfo.
                PublishComment publishComment2 = new PublishComment();
                List<PublishComment.CommodityComment> commentList = new ArrayList<>();
                publishComment2.setChannelName(App.getInstance().getString(R.string.app_name));
                publishComment2.setOrderNo(orderBean.getOrderNo());
                publishComment2.setOrderId(orderBean.getOrderId());
                publishComment2.setStoreName(orderBean.getStore().getName());
                publishComment2.setChannelNo(App.getInstance().getString(R.string.easy_channel_no));
                publishComment2.setStoreId(App.getInstance().orderId);
                publishComment2.setChannelId(App.getInstance().province);
                publishComment2.setVipType(customerInfo.getVipType().getVipType());
                publishComment2.setVipName(customerInfo.getVipType().getVipName());
                publishComment2.setCustomerLogo(customerInfo.getAvatarUrl());
                publishComment2.setPhone(customerInfo.getPhone());
                publishComment2.setCustomerName(customerInfo.getNickName());
                publishComment2.setCustomerLogo(customerInfo.getAvatarUrl());
                // The int cast drops the fraction, so 3.5 stars is sent as 3. If any shown bar is
                // still at 0, a toast is shown and nothing is sent. For a delivery type outside 1
                // to 3, no stars are checked and storeContents keeps its previous value.
                switch (orderBean.getDeliveryType()) {
                    case 1:
                        publishComment2.setItem3((int) rt_activity_publish_logistics.getStart());
                        publishComment2.setItem2((int) rt_activity_publish_deliver.getStart());

                        storeContents = collectContentList(0);

                        if (rt_activity_publish_logistics.getStart() == 0 || rt_activity_publish_deliver.getStart() == 0) {
                            showToast("请先对订单进行评价");
                            return;
                        }
                        break;
                    case 2:
                        publishComment2.setItem3((int) rt_activity_publish_logistics.getStart());
                        publishComment2.setItem2((int) rt_activity_publish_deliver.getStart());
                        publishComment2.setItem4((int) rt_activity_publish_expressage.getStart());

                        storeContents = collectContentList(1);

                        if (rt_activity_publish_logistics.getStart() == 0 || rt_activity_publish_deliver.getStart() == 0 || rt_activity_publish_expressage.getStart() == 0) {
                            showToast("请先对订单进行评价");
                            return;
                        }
                        break;
                    case 3:
                        publishComment2.setItem3((int) rt_activity_publish_logistics.getStart());
                        publishComment2.setItem5((int) rt_activity_publish_deliver.getStart());
                        publishComment2.setItem1((int) rt_activity_publish_expressage.getStart());

                        storeContents = collectContentList(1);

                        if (rt_activity_publish_logistics.getStart() == 0 || rt_activity_publish_deliver.getStart() == 0 || rt_activity_publish_expressage.getStart() == 0) {
                            showToast("请先对订单进行评价");
                            return;
                        }
                        break;
                }

                // Every commodity needs a nonzero score; the first unscored one stops the publish
                // with a toast.
                for (CommodityInfo commodityInfo : adapter.getData()) {
                    if (commodityInfo.getScore() == 0) {
                        showToast("请对商品进行评分");
                        return;
                    }
                }

                publishComment2.setStoreCommentContent(RatingTagHelper.getInstance().joinTags(storeContents));

                // Builds one CommodityComment per adapter item in list order. The photo paths are
                // joined into a single string, in the same way as the store tags.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    PublishComment.CommodityComment commodityComment = new PublishComment.CommodityComment();
                    CommodityInfo commodityInfo = adapter.getData().get(i);
                    if ("northmart".equals("southmart")) {
                        if (StringUtils.isEmpty(commodityInfo.getContent())
                                || commodityInfo.getContent().length() < 4
                                ) {
                            showToast("请输入4个字以上的评价");
                            return;
                        } else {
                            commodityComment.setContent(commodityInfo.getContent());
                        }
                    } else {
                        commodityComment.setContent(commodityInfo.getContent());
                    }
                    if (commodityInfo.getScore() == 0) {
                        showToast("请对商品进行评分");
                        return;
                    } else {
                        commodityComment.setScore(commodityInfo.getScore());
                    }
                    commodityComment.setAnonymity(commodityInfo.getAnonymity());
                    commodityComment.setCommodityId(commodityInfo.getCommodityId());
                    commodityComment.setCommodityName(commodityInfo.getName());
                    commodityComment.setImgList(RatingTagHelper.getInstance().joinTags(commodityInfo.getPathList()));
                    commentList.add(commodityComment);
                }

                publishComment2.setCommodityComments(commentList);


                Log.e("111111111111", "=================" + new Gson().toJson(publishComment2));

                // The outcome comes back through onCommentSubmitted.
                publishPresenter.submitComment(publishComment2);

                break;
            default:
                break;
        }
    }

    /**
     * Appends the selected tags in row order (logistics, deliver, expressage) from each bar's
     * content list. Type 0 reads two rows, type 1 reads three, and any other value returns an
     * empty list.
     */
    private List<String> collectContentList(int type) {
        List<String> tagList = new ArrayList<>();
        if (type == 0) {

            RatingTagHelper.getInstance().collectSelectedTags(tagList, rt_activity_publish_logistics, logisticsContents);
            RatingTagHelper.getInstance().collectSelectedTags(tagList, rt_activity_publish_deliver, deliverContents);
        } else if (type == 1) {
            RatingTagHelper.getInstance().collectSelectedTags(tagList, rt_activity_publish_logistics, logisticsContents);
            RatingTagHelper.getInstance().collectSelectedTags(tagList, rt_activity_publish_deliver, deliverContents);
            RatingTagHelper.getInstance().collectSelectedTags(tagList, rt_activity_publish_expressage, expressageContents);
        }
        return tagList;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 resolves the path with the help of the photo dialog and the returned
        // data; code 1 reads the path from the returned data only when data is non-null. Both
        // upload to the commodity saved in photoCommodityIndex.
        switch (requestCode) {
            case 0:
                uploadPresenter.uploadImage(this, FilePathResolver.getInstance().resolvePhotoPath(this, photoDialog, data));
                break;

            case 1:
                if (data != null) {
                    uploadPresenter.uploadImage(this, FilePathResolver.getInstance().getPathFromResult(this, data));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ratingHelper != null) {
            ratingHelper = null;
        }
    }

    /**
     * A failed submit changes nothing, so the user can press publish again. The close listener is
     * attached right after show, before the user can dismiss the dialog.
     */
    @Override
    public void onCommentSubmitted(boolean success) {
        if (success) {
            evaluateDialog.show();
            evaluateDialog.setOnCloseListener(() -> finishAfterPublish());
        }
    }

    /**
     * Posts DataEvent(true) on the RxBus for its subscribers, then closes this screen with the
     * exit animation.
     */
    private void finishAfterPublish() {
        RxBus.getDefault().post(new PublishEvent().new DataEvent(true));
        finishAnimation();
    }

    @Override
    public void onPublishNumberLoaded(PublishNumberResult result, boolean hasEvaluateOrders) {
        //unused currently
    }

    @Override
    public void onImageUploaded(String uploadPath) {
        // An empty upload path is ignored; otherwise the path is added to the end of that
        // commodity's list and the row is redrawn.
        if (!StringUtils.isEmpty(uploadPath)) {
            adapter.getData().get(
                    photoCommodityIndex
            ).getPathList().add(
                    uploadPath
            );
            adapter.notifyItemChanged(photoCommodityIndex);
        }
    }

    @Override
    public void onImageDeleted(String uploadPath) {
        // Removes the entry at imageIndex from the commodity at photoCommodityIndex, after a
        // non-empty path is confirmed.
        if (!StringUtils.isEmpty(uploadPath)) {
            adapter.getData().get(
                    photoCommodityIndex
            ).getPathList().remove(
                    imageIndex
            );
            adapter.notifyItemChanged(photoCommodityIndex);
        }
    }

    @Override
    public void onRatingChanged(float rating) {
        // The rating value is not used. Every star change looks the tag lists up again in
        // contentMap and rebinds all shown rows. Keys missing from the map leave the matching list
        // at its previous value.
        if (!contentMap.isEmpty()) {
            if (orderBean.getDeliveryType() != 0) {
                Iterator<Map.Entry<Integer, List<ContentBean>>> iterator = contentMap.entrySet().iterator();
                switch (orderBean.getDeliveryType()) {
                    case 1:
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<ContentBean>> next = iterator.next();
                            if (next.getKey() == 3) {
                                logisticsContents = next.getValue();
                            }
                            if (next.getKey() == 2) {
                                deliverContents = next.getValue();
                            }
                        }
                        break;
                    case 2:
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<ContentBean>> next = iterator.next();
                            if (next.getKey() == 3) {
                                logisticsContents = next.getValue();
                            }
                            if (next.getKey() == 2) {
                                deliverContents = next.getValue();
                            }
                            if (next.getKey() == 4) {
                                expressageContents = next.getValue();
                            }
                        }
                        break;
                    case 3:
                        while (iterator.hasNext()) {
                            Map.Entry<Integer, List<ContentBean>> next = iterator.next();
                            if (next.getKey() == 3) {
                                logisticsContents = next.getValue();
                            }
                            if (next.getKey() == 5) {
                                deliverContents = next.getValue();
                            }
                            if (next.getKey() == 1) {
                                expressageContents = next.getValue();
                            }

                        }
                        break;
                }
            }
            // Type 1 binds two bar and tag layout pairs; types 2 and 3 bind three. Other types
            // bind nothing.
            switch (orderBean.getDeliveryType()) {
                case 1:
                    RatingTagHelper.getInstance().bindTwoTagLayouts(this,
                            rt_activity_publish_logistics, flow_history, logisticsContents,
                            rt_activity_publish_deliver, flow_history1, deliverContents);
                    break;
                case 2:
                case 3:

                    RatingTagHelper.getInstance().bindThreeTagLayouts(this,
                            rt_activity_publish_logistics, flow_history, logisticsContents,
                            rt_activity_publish_deliver, flow_history1, deliverContents,
                            rt_activity_publish_expressage, flow_history2, expressageContents);

                    break;
            }
        }

    }


}
