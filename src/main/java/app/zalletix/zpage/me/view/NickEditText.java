/*
 * Edit text that blocks paste from the text context menu and shows a toast instead, passing every
 * other menu action on to the default handling.
 */
package app.zalletix.zpage.me.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.zalletix.util.ToastUtils2;

public class NickEditText extends AppCompatEditText{

    public NickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * 禁止粘贴
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch(id){
            case android.R.id.paste: //粘贴
                ToastUtils2.getInstance().showToastDelayed("不可粘贴，只可以手动输入");
                // Returning true marks the paste as handled, so the superclass never receives it
                // and nothing is inserted.
                return true;
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }

}
