package ahihi.studiogamevn.Jsonhelperquiz;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

import bridaren.picstoword.twopicsoneword.R;

/**
 * Reads the game server's JSON. The server's address is the string resource link_server. Any
 * network or JSON error is thrown to the caller.
 */
public class MyFunctions {

    Context context;

    public MyFunctions(Context c) {
        context = c;
    }

    /** The links of the cross-promoted games, e.g. "linkhaipicsmotword". */
    public JSONObject getAllLink() throws Exception {
        return new JSONObject(getJson("link.json"));
    }

    /** The ranking list: one object per user with Id, FirstName and Cauhoi. */
    public JSONArray getAllUser() throws Exception {
        return new JSONArray(getJson("users.json"));
    }

    private String getJson(String file) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.link_server) + file).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } finally {
            conn.disconnect();
        }
    }
}
