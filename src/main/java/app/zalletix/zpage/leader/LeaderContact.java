/*
 * Pairs a presenter that takes an image with a file name and applies with a LeaderModule, with a
 * view that receives an image string and an apply message.
 */
package app.zalletix.zpage.leader;

import android.app.Activity;

import app.zalletix.entity.resulte.LeaderModule;

public interface LeaderContact {

    interface View {
        void onImageSuccess(String img);
        void onApplySuccess(String msg);
    }

    interface Presenter {
        void getImage(String images, String filename);

        void applyLeader(LeaderModule data, Activity activity);
    }
}
