/*
 * Interfaces tying the input guide's model, view and presenter together: the presenter hears edit
 * changes and guide results, and tells the view to show, fill in, send or hide the offered
 * questions.
 */
package cn.lorrolor.inputguide;

import android.graphics.Color;

import cn.lorrolor.base.BaseModel;
import cn.lorrolor.base.BasePresenter;
import cn.lorrolor.base.BaseView;

/** Input guide: while the visitor types, questions that start alike are offered to pick. */
public interface InputGuideContract {

    interface InputGuideModel<P extends BasePresenter> extends BaseModel {
        void requestGuide();
    }

    interface InputGuideView<P extends BasePresenter> extends BaseView<P> {
        String getEditContent();

        void onGuideUpdate(InputGuideBean bean);

        void replaceEditContentByGuideItem(String item);

        void sendGuideItem(String item);

        void hideInputGuideArea();
    }

    /**
     * Typed by its model and view; its SPAN_COLOR constant is parsed once, when the interface is
     * initialised, into the opaque colour 0xFF3A91F3.
     */
    interface InputGuidePresenter<M extends InputGuideModel, V extends InputGuideView> extends BasePresenter {
        /** The colour of the typed words inside each offered question. */
        int SPAN_COLOR = Color.parseColor("#3A91F3");

        boolean sendDirectlyOnGuideClicked();

        void onEditContentChanged(String keyword);

        void onGuideResult(InputGuideBean data);
    }
}
