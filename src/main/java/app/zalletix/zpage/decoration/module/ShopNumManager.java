/*
 * Holds the cart count as a string on one shared instance and pushes a capped display form to
 * registered listeners each time the count is set. Listeners are notified in registration order
 * with the capped text and the limit. The class also formats a counter text view, rewriting the
 * first number of five or more digits in units of ten thousand.
 */
package app.zalletix.zpage.decoration.module;

import android.widget.TextView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopNumManager {
    public static int lowLimit;
    public static int highLimit;
    //购物车数量
    private String shopNum = "0";
    private List<ShopNumListener> shopNumListeners;
    private static volatile ShopNumManager instance;
    private  Pattern digitPattern;

    public static ShopNumManager getInstance(){
        if(instance == null){
            synchronized (ShopNumManager.class){
                if(instance == null){
                    instance = new ShopNumManager();
                }
            }
        }
        return instance;
    }

    public interface ShopNumListener{
        void onResult(String num,String limit);
    }

    public void registShopNumChangeListener(ShopNumListener shopNumListener){
        if(shopNumListeners == null){
            shopNumListeners = new ArrayList<>();
        }

        if(shopNumListener != null){
            shopNumListeners.add(shopNumListener);
        }
    }

    public void unregistShopNumChangeListener(ShopNumListener shopNumListener){
        if(shopNumListeners != null && shopNumListener != null){
            // Removing through a singleton collection drops every registration of that listener,
            // so a listener added twice is removed in one call.
            shopNumListeners.removeAll(Collections.singleton(shopNumListener));
        }
    }



    /**
     * The raw value is stored while listeners get the capped text. For example, getShopNum returns
     * 150 while listeners saw 99+ with limit 99.
     */
    public void setShopNum(String newNum,String limit){
        shopNum = newNum;
        String num = clampNumber(shopNum,limit);
        if(shopNumListeners != null) for (int i = 0 ; i<shopNumListeners.size() ; i++){
            shopNumListeners.get(i).onResult(num,limit);
        }
    }

    /**
     * Both strings are parsed as ints, so non-numeric text throws NumberFormatException. Any
     * number above the limit becomes 99+, whatever the limit is; for example, 100 with limit 99
     * gives 99+, and 99 stays 99.
     */
    public String clampNumber(String num,String limit){
        int numInt = Integer.parseInt(num);
        int limitInt = Integer.parseInt(limit);
        if(numInt > limitInt){
            num = "99+";
        }
        return num;
    }

    public String getShopNum(){
        return shopNum;
    }

    public String getDisplayNum() {
        return this.clampNumber(shopNum,"99");
    }

    public void onCommoditiesLoaded(List<CategoryCommoditiesResult.ListBean> commodities){
    }

    public void setFormattedText(TextView target,String value){
        if(value != null && target != null){
            if(digitPattern == null){
                digitPattern = Pattern.compile("\\d+");
            }

            Matcher matcher = digitPattern.matcher(value);
            if (matcher.find()){
                // The first digit run is compared as text, so a run of just 0 leaves the view
                // unchanged. Text with no digits at all is set as it is.
                if(matcher.group().compareTo("0") > 0){
                    String convertedDigit;
                    if(Integer.parseInt(matcher.group()) >= 10000){
                        // Divides by 10000 to two decimal places, rounding half up, and replaces
                        // every occurrence of that digit run. For example, 12345 becomes 1.23万.
                        convertedDigit = new BigDecimal(matcher.group()).divide(new BigDecimal(10000),2, BigDecimal.ROUND_HALF_UP).toString()+"万";
                        value = value.replace(matcher.group(),convertedDigit);
                    }
                    target.setText(value);
                }
            }else{
                target.setText(value);
            }
        }
    }
}
