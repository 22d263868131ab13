/*
 * Asks the system connectivity service for the active network and returns true only when one
 * exists and is connected; a missing service or no active network gives false.
 */
package ahihi.studiogamevn.Hanllerhelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network right now.
 */
public class ConnectionDetector {

    Context context;

    public ConnectionDetector(Context c) {
        context = c;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
