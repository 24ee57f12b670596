/*
 * Declares no fields or methods beyond what Object and Serializable provide, so an instance
 * carries no data.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class SearchAllGoodsResult implements Serializable {
}
