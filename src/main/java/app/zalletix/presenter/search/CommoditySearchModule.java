package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * Request to search commodities.
 */
public class CommoditySearchModule implements Serializable {
}
