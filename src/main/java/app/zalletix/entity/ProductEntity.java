/*
 * Wraps a single list of T, which is null until something fills the field.
 */
package app.zalletix.entity;

import java.io.Serializable;
import java.util.List;

public class ProductEntity<T> implements Serializable {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
