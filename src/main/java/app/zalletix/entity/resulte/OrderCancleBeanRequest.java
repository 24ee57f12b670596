/*
 * Empty serializable type: it declares no fields, so instances carry no data.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class OrderCancleBeanRequest implements Serializable {
}
