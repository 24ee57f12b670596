/*
 * Dialog fragment that offers three map apps and, when one is picked, opens a driving-route deep
 * link to the latitude and longitude given to newInstance. The coordinates travel in the
 * fragment's arguments bundle, so they survive the fragment being re-created. navigate reads them
 * back when an item is tapped.
 */
package app.zalletix.zpage.order.widget;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Lets the user pick a map app to navigate to a pick-up point or store at the given latitude and
 * longitude; a map app that is not installed is reported.
 */
public class NaviDialog extends DialogFragment {

    private static final String LAT = "lat";
    private static final String LON = "lon";
    /**
     * Order matters: navigate chooses the link by the tapped index, and the not-installed toast
     * shows the name at that same index.
     */
    private static final String[] MAPS = {"高德地图", "百度地图", "腾讯地图"};

    public static NaviDialog newInstance(String lat, String lon) {
        NaviDialog dialog = new NaviDialog();
        Bundle args = new Bundle();
        args.putString(LAT, lat);
        args.putString(LON, lon);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(MAPS, (d, which) -> navigate(which))
                .setNegativeButton("取消", null)
                .create();
    }

    private void navigate(int which) {
        String lat = requireArguments().getString(LAT);
        String lon = requireArguments().getString(LON);
        String uri;
        if (which == 0) {
            uri = "androidamap://route?sourceApplication=app&dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0";
        } else if (which == 1) {
            // Only this link names a coordinate type (gcj02); the other two pass lat and lon with
            // none.
            uri = "baidumap://map/direction?destination=" + lat + "," + lon + "&coord_type=gcj02&mode=driving";
        } else {
            uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lon;
        }
        try {
            // If no installed app handles the link's scheme, startActivity throws
            // ActivityNotFoundException, and the user sees a short toast naming the missing app
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "未安装" + MAPS[which], Toast.LENGTH_SHORT).show();
        }
    }
}
