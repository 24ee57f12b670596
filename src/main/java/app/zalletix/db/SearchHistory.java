/*
 * Plain holder for one search-history row, read and written by SearchHistoryDao; getKeyword and
 * setKeyword reach the same historyContent field as the plain getter and setter.
 */
package app.zalletix.db;

/**
 * A text the user searched for.
 */
public class SearchHistory {
    private Long id;
    private String historyContent;

    /**
     * id is null for a row not yet inserted.
     */
    public SearchHistory(Long id, String historyContent) {
        this.id = id;
        this.historyContent = historyContent;
    }

    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistoryContent() {
        return this.historyContent;
    }

    public void setHistoryContent(String historyContent) {
        this.historyContent = historyContent;
    }

    /** The history's word under the name the search header (HeaderSearchLayout) reads it by. */
    public String getKeyword() {
        return historyContent;
    }

    /**
     * Writes the same field as setHistoryContent, so the two setters overwrite each other.
     */
    public void setKeyword(String keyword) {
        this.historyContent = keyword;
    }
}
