/*
 * Callbacks for the leader application screen: submission success and the configuration image.
 */
package app.zalletix.zpage.leader;

public interface LeaderContract {
    interface LeaderView{
        void onApplySuccess(String model);

        void showImage(String imgs);
    }
}
