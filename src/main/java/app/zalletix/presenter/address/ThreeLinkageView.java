/*
 * Base-view callback that receives the ThreeLinkageResult list delivered through
 * getCityThreeLinkageList.
 */
package app.zalletix.presenter.address;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.ThreeLinkageResult;

import java.util.List;

public interface ThreeLinkageView extends BaseView {
    void getCityThreeLinkageList(List<ThreeLinkageResult> cityThreeLinkageItemList);
}
