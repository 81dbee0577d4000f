/*
 * Builds the activity through create, start and resume, so onCreate's first loadUrl has run before
 * the URL is read.
 */
package es.renleza.loterialasarenasfull;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: Robolectric plays Android's part, launching GadminAPP and MainActivity, and the
 * URL the WebView loaded is printed. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The WebView is the only child of the content view, because MainActivity passes it
        // straight to setContentView.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("WebView: " + shadowOf(webView).getLastLoadedUrl());
    }
}
