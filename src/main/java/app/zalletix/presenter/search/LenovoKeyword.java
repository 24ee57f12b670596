/*
 * Holds one keyWord with plain accessors; SearchSuggestBean inherits it, so both classes read the
 * same field.
 */
package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * A suggested search keyword.
 */
public class LenovoKeyword implements Serializable {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
