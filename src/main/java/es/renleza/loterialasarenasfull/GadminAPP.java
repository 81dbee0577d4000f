/*
 * An Application subclass used only as a static holder for the last visited link and a Context.
 * Both fields stay null until their setters are called, and this class never sets them itself.
 */
package es.renleza.loterialasarenasfull;

import android.app.Application;
import android.content.Context;

public class GadminAPP extends Application {

    private static String lastLinkVisited;

    private static Context mContext;

    public static String getLastLinkVisited() {
        return lastLinkVisited;
    }

    public static void setLastLinkVisited(String lastLinkVisited) {
        GadminAPP.lastLinkVisited = lastLinkVisited;
    }

    public static Context getContext() {
        return mContext;
    }

    public static void setContext(Context context) {
        mContext = context;
    }
}
