/*
 * Trims trailing zeros after a decimal point, so "12.500" becomes "12.5" and "12.00" becomes "12";
 * null gives "0".
 */
package app.zalletix.common.util;

public class PriceFormatter3 {
   
    public static String format(String price){
        if(price == null){
            return "0";
        }

        if (price.indexOf(".") > 0) {
            //正则表达 去掉多余的0
            price = price.replaceAll("0+?$", "");
            //如果最后一位是. 则去掉
            price = price.replaceAll("[.]$", "");
        }

        return price;
    }


}
