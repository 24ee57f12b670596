package app.zalletix.model.javabean.me;

/**
 * Holds only a selection flag, which stays false until setSelect is called.
 */
public class CollectShopBean {

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
