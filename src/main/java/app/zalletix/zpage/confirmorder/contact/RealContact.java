/*
 * Defines the MVP contract for real-name attachments. The Presenter saves or updates attachment
 * maps and handles ossCard with a name, activity and position. The View receives success messages,
 * check results or errors, and a path.
 */
package app.zalletix.zpage.confirmorder.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.RealResult;

import java.util.HashMap;

public interface RealContact {

    interface View {
        void saveSuccess(String str);

        void updateSuccess(String str);

        void check(RealResult data);

        void checkError(String msg);

        void ossCard(String path);


    }


    interface Presenter {

        void saveAttachment(HashMap<String, Object> map);

        void updateAttachment(HashMap<String, Object> map);

        void ossCard(String jName, Activity activity, int position);
    }

}
