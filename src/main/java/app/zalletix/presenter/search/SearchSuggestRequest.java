/*
 * Sends a keyWord and a storeId for suggestions; both are write-only and stay null until set.
 */
package app.zalletix.presenter.search;

import java.io.Serializable;

public class SearchSuggestRequest implements Serializable {
    private String keyWord;
    private String storeId;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
