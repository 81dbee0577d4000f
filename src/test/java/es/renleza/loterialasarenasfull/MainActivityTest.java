/*
 * Robolectric tests of MainActivity's WebView behaviour. Each test starts from a freshly set-up
 * activity whose WebView is found as the only child of the content view. Loaded URLs are read from
 * the WebView shadow and external launches from the activity shadow. Token changes are driven by
 * starting MyFirebaseInstanceIdService with a "token" extra, which is how the Firebase stub
 * delivers it.
 */
package es.renleza.loterialasarenasfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The query the tests expect Config to append to in-app URLs.
     */
    private static final String PARAMS = "gMobile=1&app=1&fullVersion=1";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void lanzar() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 0 of the content frame is the WebView that was passed to setContentView.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private String ultimaUrl() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private void tokenNuevo(String token) {
        Robolectric.buildService(MyFirebaseInstanceIdService.class, new Intent().putExtra("token", token))
                .create().startCommand(0, 1);
    }

    @Test
    public void launchLoadsStartUrlWithParameters() {
        assertEquals("https://lottery-shop.example?" + PARAMS, ultimaUrl());
        assertTrue(activity.getApplication() instanceof GadminAPP);
        assertSame(activity.getApplication(), GadminAPP.getContext());
    }

    @Test
    public void linksStayInWebViewOnlyForExceptionDomains() {
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.shouldOverrideUrlLoading(webView, "https://www.lottery-shop.example/resultados");
        assertEquals("https://www.lottery-shop.example/resultados?" + PARAMS, ultimaUrl());
        // The stored last link lacks the parameters, which shows they are added only at load time.
        assertEquals("https://www.lottery-shop.example/resultados", GadminAPP.getLastLinkVisited());

        client.shouldOverrideUrlLoading(webView, "https://lottery-shop.example/indexfb.php?id=7");
        // An in-app URL that already has a query is expected to load unchanged.
        assertEquals("https://lottery-shop.example/indexfb.php?id=7", ultimaUrl());

        // A host outside the exceptions and a hostless tel: URL must both leave the app as
        // ACTION_VIEW intents.
        for (String fuera : new String[]{"https://mobile.facebook.com/x", "tel:900100200"}) {
            client.shouldOverrideUrlLoading(webView, fuera);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(fuera, intent.getDataString());
        }
        // Neither external link may have reloaded the WebView.
        assertEquals("https://lottery-shop.example/indexfb.php?id=7", ultimaUrl());
    }

    @Test
    public void newTokenReloadsLastLinkWithToken() {
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://lottery-shop.example/cuenta");
        tokenNuevo("tok-1");
        // The reload targets the last visited link, not the start URL, with the token appended
        // after the parameters.
        assertEquals("https://lottery-shop.example/cuenta?" + PARAMS + "&OneSignal=tok-1", ultimaUrl());
        // Starts the service again with no token, which the stub stores as null in its single
        // shared instance.
        tokenNuevo(null);
    }

    @Test
    public void downloadEnqueuesRequest() {
        shadowOf(webView).getDownloadListener().onDownloadStart("https://lottery-shop.example/boleto.pdf",
                "Agente", "attachment; filename=boleto.pdf", "application/pdf", 100);
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(DownloadManager.class));
        assertEquals(1, manager.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
        assertEquals("https://lottery-shop.example/boleto.pdf", request.getUri().toString());
        assertEquals("application/pdf", request.getMimeType());
        // guessFileName takes boleto.pdf from the Content-Disposition header.
        assertEquals("boleto.pdf", request.getDestination().getLastPathSegment());
    }
}
