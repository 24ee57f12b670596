/*
 * Wraps a HashMap in an inner MapHolder, which keeps it privately and offers no accessors.
 */
package app.zalletix.zpage.confirmorder;

import java.util.HashMap;

public class DataHolder {
  public class MapHolder {

    private HashMap<Object, Object> map;

    public MapHolder(HashMap<Object, Object> map) {
      this.map = map;
    }
  }

}
