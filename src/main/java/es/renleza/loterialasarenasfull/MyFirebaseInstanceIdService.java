/*
 * Passes each Firebase instance-token refresh to a single statically registered listener.
 * Registering a listener replaces the previous one, and refreshes that arrive while no listener is
 * set are dropped rather than kept for later.
 */
package es.renleza.loterialasarenasfull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    static FirebaseChangeTokenListener listener;

    public static void setFirebaseChangeToken(FirebaseChangeTokenListener ls)
    {
        listener = ls;
    }

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        if (listener != null)
            listener.onFirebaseTokenChange(refreshedToken);
    }
}
