/*
 * A ConstraintLayout holder for a 1+N decoration module of up to five images. Passing a detail
 * list sizes the item set from its length, and setItemCount builds one ImageView per item, each
 * with a fixed id from onePlusNImage1 to onePlusNImage5. The margin setters only store values on
 * this view.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomerOnePlusNView extends ConstraintLayout {

    private List<ImageView> imageViews;

    private List<DecorationEntity.DecorationDetail> details;
    /**
     * Maps item positions counted from 1 to layout ids, so position 1 gets onePlusNImage1 and
     * position 5 gets onePlusNImage5.
     */
    private HashMap<Integer, Integer> imageIdMap = new HashMap<Integer, Integer>() {
        {
            put(1, R.id.onePlusNImage1);
            put(2, R.id.onePlusNImage2);
            put(3, R.id.onePlusNImage3);
            put(4, R.id.onePlusNImage4);
            put(5, R.id.onePlusNImage5);
        }
    };
    private int[] itemWidths = new int[0];

    private int[] itemHeights = new int[0];

    private int[] itemOffsetsX = new int[0];

    private int[] itemOffsetsY = new int[0];

    private int marginLeft;
    private int marginTop;
    private int marginRight;
    private int marginBottom;

    public CustomerOnePlusNView(Context context) {
        super(context);
    }

    public CustomerOnePlusNView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerOnePlusNView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setItemCount(int count) {
        // The list is replaced before the range check, so a count above five leaves it empty and
        // creates no views.
        imageViews = new ArrayList<>(count);
        if (count > 5) {
            return;
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            // Adds 1 because the id map is keyed from 1; the third view, i = 2, gets
            // onePlusNImage3.
            imageView.setId(imageIdMap.get(i + 1));
            imageViews.add(imageView);
        }
    }

    public void setDetailList(List<DecorationEntity.DecorationDetail> details) {
        this.details = details;
        // A null list is stored, but the earlier image views stay as they were.
        if (details != null) {
            setItemCount(details.size());
        }
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }
}
