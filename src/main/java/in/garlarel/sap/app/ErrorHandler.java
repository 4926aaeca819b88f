package in.garlarel.sap.app;

import android.content.Context;

import com.a.a.j;
import com.a.a.s;

import in.garlarel.sap.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorHandler {

    //JSON Error response format: {"detail": <message>}
    //handle various error scenarios of api requests
    public static void handleError(Context context, s error) {
        //network error, show error toast
        if (error instanceof j) {
            ToastHelper.showToast(context, context.getString(R.string.error_no_internet));
        }

        //handle errors that carry a server response
        if (error.a != null) {
            int code = error.a.a;
            String response = new String(error.a.b);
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
