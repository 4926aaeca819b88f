package in.garlarel.sap.app;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;

import in.garlarel.sap.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorHandler {

    //JSON Error response format: {"detail": <message>}
    //handle various error scenarios of api requests
    public static void handleError(Context context, VolleyError error) {
        //network error, show error toast
        if (error instanceof NoConnectionError) {
            ToastHelper.showToast(context, context.getString(R.string.error_no_internet));
        }

        //handle errors that carry a server response
        if (error.networkResponse != null) {
            int code = error.networkResponse.statusCode;
            String response = new String(error.networkResponse.data);
            String msg = null;

            //extract response body
            try {
                // A body that is not JSON, or has no detail key, leaves msg null.
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.has("detail"))
                    msg = jsonObject.getString("detail");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //toast error messages for certain errors
            switch (code) {
                case 400:
                case 401:
                case 403:
                case 404:
                    // For these codes nothing is shown when msg is null.
                    if (msg != null) ToastHelper.showToast(context, msg);
                    break;
                // Every other status, including 5xx, shows the generic message.
                default:
                    //server or other issue
                    ToastHelper.showToast(context, context.getString(R.string.error_unexpected));
            }
        }
    }
}
