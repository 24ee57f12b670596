/*
 * Single callback that receives the PointsResult loaded by PointsPresenter.loadPointsList.
 */
package app.zalletix.presenter.points;

import app.zalletix.entity.resulte.PointsResult;

public interface PointsView {

    void getPointsList(PointsResult pointsResult);
}
