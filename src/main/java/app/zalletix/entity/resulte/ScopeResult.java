/*
 * Empty serializable type; it declares no fields, so instances carry no state.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class ScopeResult implements Serializable{

}
