package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class CardInfoBean implements Serializable {
    private List<Object> cardList;

    public List<Object> getCardList() {
        return cardList;
    }
}
