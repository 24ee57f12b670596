/*
 * Read-only Serializable detail view of a gift card: cover, face amount, expiry text, label,
 * remark and template name, all strings. Unlike MyGiftCardBean, it is Serializable rather than
 * Parcelable and carries no card number or password.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class MyGiftCardDetailBean implements Serializable {
    private String cardCover;
    private String cardExpireText;
    private String cardFaceAmount;
    private String cardLabel;
    private String cardRemark;
    private String cardTemplateName;

    public String getCardCover() {
        return cardCover;
    }

    public String getCardExpireText() {
        return cardExpireText;
    }

    public String getCardFaceAmount() {
        return cardFaceAmount;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getCardRemark() {
        return cardRemark;
    }

    public String getCardTemplateName() {
        return cardTemplateName;
    }
}
