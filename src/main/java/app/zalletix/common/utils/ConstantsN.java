/*
 * A request and result code pair for the choose-reach screen round trip. It also holds string tags
 * that name which purchase action opened a flow, such as add to cart, group buy, buy now or self
 * pickup.
 */
package app.zalletix.common.utils;

public class ConstantsN {

    public static final int REQUEST_CHOOSE_REACH = 10;
    public static final int RESULT_CHOOSE_REACH = 11;

    //跳转类型，单独购买，加入购物车，团购，自提。
    public static final String ADD_CART = "addCart";
    public static final String GROUP_BUY = "groupBuy";
    public static final String BUY_NOW = "buyNow";
    public static final String SELF_BUY = "selfBuy";
    public static final String NORMAL_ALL = "normalAll";
    public static final String GROUP_ALL = "groupAll";
}
