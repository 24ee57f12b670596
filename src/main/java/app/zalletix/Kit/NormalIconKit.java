/*
 * Debug-panel entry that restores the default launcher icon and then ends the process.
 */
package app.zalletix.Kit;

import android.content.Context;

import app.zalletix.R;
import app.zalletix.center.ChangeAppLogoCenter;

import com.didichuxing.doraemonkit.kit.IKit;

public class NormalIconKit implements IKit {
    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public int getName() {
        return R.string.default_icon;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_launcher;
    }

    @Override
    public void onClick(Context context) {
        ChangeAppLogoCenter.getInstance().defaultApp(context);
        // The process is killed right after the icon components are switched, and System.exit
        // follows as a second way out.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onAppInit(Context context) {

    }
}
