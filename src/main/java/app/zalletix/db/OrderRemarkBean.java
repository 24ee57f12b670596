/*
 * Plain holder for one row of the remark table, read and written by OrderRemarkBeanDao through the
 * four-argument constructor and the getters and setters; id stays null until the DAO inserts the
 * row and sets it.
 */
package app.zalletix.db;

/**
 * An order remark the user wrote (kept to offer it again), or one of the fixed ones: flag marks one
 * that can be deleted, count whether it is chosen (0) or not.
 */
public class OrderRemarkBean {
    private Long id;
    private String remark;
    private boolean flag;
    private int count;

    public OrderRemarkBean(Long id, String remark, boolean flag, int count) {
        this.id = id;
        this.remark = remark;
        this.flag = flag;
        this.count = count;
    }

    /**
     * Leaves id null, so the insert takes a new key from the database.
     */
    public OrderRemarkBean(String remark, boolean flag, int count) {
        this(null, remark, flag, count);
    }

    /**
     * For code that fills the fields through setters.
     */
    public OrderRemarkBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** The remark's text, under the name the remark cache reads. */
    public String getName() {
        return this.remark;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
