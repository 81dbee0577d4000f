/*
 * Callback with a single success hook and no arguments.
 */
package es.renleza.loterialasarenasfull;

public interface TopicSubscriptionInterface {
    void onSuccess();
}
