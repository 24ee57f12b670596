/*
 * Carries a list of cards, each with face amount, number and password as Strings. Both levels have
 * only getters, and getCardList returns the held list itself, which is null when it was never set.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class CardInfoBean implements Serializable {
    private List<CardListBean> cardList;

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public static class CardListBean implements Serializable {
        private String cardFaceAmount;
        private String cardNo;
        private String cardPassword;

        public String getCardFaceAmount() {
            return cardFaceAmount;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardPassword() {
            return cardPassword;
        }
    }
}
