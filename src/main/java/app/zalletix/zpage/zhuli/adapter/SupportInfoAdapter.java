/*
 * Binds each supporter of a promotion into an item_supportinfo row. The row shows a circular
 * avatar loaded with Glide, the supporter's nickname, and a tag that is visible only for customer
 * type 1.
 */
package app.zalletix.zpage.zhuli.adapter;

import app.zalletix.R;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class SupportInfoAdapter
  extends BaseQuickAdapter
{
  @Override
  protected void convert(BaseViewHolder helper, Object item)
  {
    // Items must be PromotionBoostDetailDtos; any other type fails the cast.
    bindSupporter(helper, (CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos)item);
  }

  public SupportInfoAdapter()
  {
    super(R.layout.item_supportinfo);
  }

  protected void bindSupporter(BaseViewHolder helper, CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos item)
  {
    GlideImageLoader.loadCircleAvatar((CircleImageView)helper.getView(R.id.ci_user), item.getHelpCustomerLogo());
    helper.setText(R.id.tv_nick, item.getHelpCustomerName());
    // Only type 1 shows the tag, and any other type hides it, so a recycled row never keeps a
    // stale tag.
    helper.setVisible(R.id.tv_isnewuser, item.getHelpCustomerType() == 1);
  }
}
