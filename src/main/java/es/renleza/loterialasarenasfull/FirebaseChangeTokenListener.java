/*
 * Callback that receives a new token each time the Firebase token is refreshed.
 */
package es.renleza.loterialasarenasfull;

public interface FirebaseChangeTokenListener {
    void onFirebaseTokenChange(String newToken);
}
