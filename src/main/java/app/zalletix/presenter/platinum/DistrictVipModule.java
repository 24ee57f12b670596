package app.zalletix.presenter.platinum;

/**
 * Body of the district membership query.
 */
public class DistrictVipModule {
}
