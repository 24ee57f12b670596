/*
 * Receives the full category list that ClassifyPresenter loads from the platform.
 */
package app.zalletix.presenter.calssify;

import app.zalletix.entity.resulte.PlatformClassifyResult;

import java.util.List;

public interface ClassifyView {
    void showClassifyList(List<PlatformClassifyResult> categoryList);
}
