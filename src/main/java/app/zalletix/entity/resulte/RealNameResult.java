/*
 * Holds identity details: an id, a name, a card number and the front and back image URLs. The id,
 * name and card number have setters so code can fill or edit them in place, while the two image
 * URLs can only be set by a deserializer.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class RealNameResult implements Serializable {
    private String id;
    private String idCardBackUrl;
    private String idCardFrontUrl;
    private String idCardNo;
    private String name;

    public String getId() {
        return id;
    }

    /**
     * Replaces the id in place; all holders of this object see the change.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIdCardBackUrl() {
        return idCardBackUrl;
    }

    public String getIdCardFrontUrl() {
        return idCardFrontUrl;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
