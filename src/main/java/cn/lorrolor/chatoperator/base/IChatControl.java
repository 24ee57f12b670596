/*
 * The contract between the chat window and its input panel. init takes the activity and the view
 * placed above the panel, and hasFinishedInit reports whether setup is complete. Text moves in and
 * out through setTextToEdit and getTextFromEdit, and hide returns a boolean result.
 */
package cn.lorrolor.chatoperator.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/** What the chat window asks of its input panel. */
public interface IChatControl {

    void init(@NonNull FragmentActivity activity, View aboveElement);

    void updateConfig();

    boolean hasFinishedInit();

    boolean isHide();

    boolean hide();

    void refreshEvaluateFunction(boolean evaluated);

    void setTextToEdit(String text);

    String getTextFromEdit();

    void destroy();

    void onOutClick();

    void refreshRobotStatus();

    void setNavigationbar(String title, String subTitle);
}
