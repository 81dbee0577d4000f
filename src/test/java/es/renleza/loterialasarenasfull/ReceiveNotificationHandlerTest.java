/*
 * Robolectric tests that start ReceiveNotificationHandler with message extras, which the
 * FirebaseMessagingService stub turns into a RemoteMessage. Each test then reads back the
 * notification posted with id 10001. One test checks the title, body and channel, and that tapping
 * opens MainActivity. The other serves a PNG from a local HTTP server and checks that the
 * downloaded image becomes the big picture.
 */
package es.renleza.loterialasarenasfull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ReceiveNotificationHandlerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Notification recibir(Intent mensaje) {
        Robolectric.buildService(ReceiveNotificationHandler.class, mensaje).create().startCommand(0, 1);
        // Looks the notification up by id 10001, so posting under any other id makes the result
        // null.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10001);
    }

    @Test
    public void messagePostsNotificationOnChannelWithTapIntent() {
        Notification n = recibir(new Intent().putExtra("title", "Sorteo").putExtra("body", "Ya hay resultados"));
        assertEquals(app.getString(R.string.default_notification_channel_id), n.getChannelId());
        assertEquals("Sorteo", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ya hay resultados", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // Without an image extra, no big picture is attached.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
    }

    @Test
    public void imageUrlThatLoadsIsShownAsPicture() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/icono.png"));
        // Port 0 asks for any free port, and the real port is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/imagen.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            Notification n = recibir(new Intent().putExtra("title", "Sorteo")
                    .putExtra("image", "http://127.0.0.1:" + server.getAddress().getPort() + "/imagen.png"));
            // The expected width of 48 shows the served icon bytes reached the notification as a
            // decoded bitmap.
            assertEquals(48, ((Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());
        } finally {
            // Stopped with no delay even when an assertion fails, which frees the port.
            server.stop(0);
        }
    }
}
