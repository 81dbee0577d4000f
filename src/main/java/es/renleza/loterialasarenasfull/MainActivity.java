/*
 * Shows the app in one WebView. onCreate loads the start URL after Config adds its parameters,
 * keeps links to accepted hosts inside the view, and sends every other link to another app through
 * ACTION_VIEW. Links kept inside are stored raw in GadminAPP. When a Firebase token change is
 * reported through this activity's listener, the view reloads that link, or the start URL if there
 * is none, with the parameters added again. Downloads are queued in the system DownloadManager.
 */
package es.renleza.loterialasarenasfull;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends Activity implements FirebaseChangeTokenListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GadminAPP.setContext(getApplicationContext());
        webView = new WebView(this);
        setContentView(webView);

        // Los enlaces de las excepciones se quedan en la WebView, con los parámetros; el resto va a otra app
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // URLs without a host, such as tel:, skip the Config check and open in another
                // app.
                if (uri.getHost() != null && Config.comprobarDominioPerteneceALasExcepciones(uri.getHost())) {
                    // The link is stored before parameters are added, so a later reload adds them
                    // only once.
                    GadminAPP.setLastLinkVisited(url);
                    view.loadUrl(Config.insertarParametrosNecesariosEnURL(url));
                } else
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                // Both branches return true, so the WebView never loads the clicked URL itself.
                return true;
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadAppParams params = new DownloadAppParams();
            params.url = url;
            params.userAgent = userAgent;
            params.contentDisposition = contentDisposition;
            params.mimeType = mimeType;
            params.contentLength = contentLength;
            descargar(params);
        });

        MyFirebaseInstanceIdService.setFirebaseChangeToken(this);
        webView.loadUrl(Config.insertarParametrosNecesariosEnURL(Config.getUrlWebView()));
    }

    private void descargar(DownloadAppParams params) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(params.url));
        request.addRequestHeader("User-Agent", params.userAgent);
        request.setMimeType(params.mimeType);
        // guessFileName takes the name from Content-Disposition when it has one, else from the
        // URL, and the file goes to the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(params.url, params.contentDisposition, params.mimeType));
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }

    // Recarga el último enlace (o el inicio) para que la web reciba el token nuevo
    @Override
    public void onFirebaseTokenChange(String newToken) {
        // WebView calls must run on the UI thread, so the reload is posted there whatever thread
        // reports the token.
        runOnUiThread(() -> {
            String link = GadminAPP.getLastLinkVisited() != null ? GadminAPP.getLastLinkVisited() : Config.getUrlWebView();
            webView.loadUrl(Config.insertarParametrosNecesariosEnURL(link));
        });
    }
}
