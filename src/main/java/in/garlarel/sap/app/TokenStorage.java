package in.garlarel.sap.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class TokenStorage {

    private SharedPreferences prefs;

    public TokenStorage(Context context) {
        prefs = context.getSharedPreferences("fcm", Context.MODE_PRIVATE);
    }

    /**
     * Keys are stored Base64-encoded. The encoding is deterministic, so reads and writes of one
     * name hit the same entry.
     */
    private String encode(String key) {
        return Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
    }

    /*save device token using shared pref*/
    void saveToken(String token) {
        prefs.edit().putString(encode("fcm_token"), token).apply();
    }

    /*update device token upload state*/
    public void setTokenUploaded(boolean sent) {
        prefs.edit().putBoolean(encode("token_uploaded"), sent).apply();
    }

    public boolean isTokenUploaded() {
        // Defaults to false, so a fresh install counts as not uploaded.
        return (prefs.getBoolean(encode("token_uploaded"), false));
    }

    /*retrieve saved device token, return null if not exists*/
    public String getToken() {
        return (prefs.getString(encode("fcm_token"), null));
    }
}
