/*
 * On each Firebase token refresh, stores the new token and marks it not uploaded, so
 * MainActivity's upload check sends it to the server on its next start.
 */
package in.garlarel.sap.app;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseService extends FirebaseInstanceIdService {

    private void sendRegistrationToServer(String token) {
        TokenStorage storage = new TokenStorage(this);
        storage.saveToken(token);
        storage.setTokenUploaded(false);
    }

    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(token);
    }
}
