package bridaren.picstoword.twopicsoneword;

import static org.robolectric.Shadows.shadowOf;

import ahihi.studiogamevn.Hanllerhelper.MCrypt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the stand-in game server (python3's http.server over stubs/server on 127.0.0.1:8080) for
 * the tests that need it, waits on the main looper for what the app loads, and stores values the
 * way the app does.
 */
class TestApp {
    static Process server;

    static void startServer() throws Exception {
        if (isUp()) {
            return;
        }
        server = new ProcessBuilder("python3", "-m", "http.server", "8080", "--bind", "127.0.0.1",
                "--directory", "stubs/server").redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        for (int i = 0; i < 100 && !isUp(); i++) {
            Thread.sleep(100);
        }
    }

    static void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    static boolean isUp() {
        try (Socket s = new Socket("127.0.0.1", 8080)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Idles the main looper until done holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Stores a number in "MYHINTUSER" encrypted with the app's key, as the screens save it. */
    static void storeEncrypted(String key, int value) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MYHINTUSER", Context.MODE_PRIVATE).edit()
                .putString(key, MCrypt.encrypt("YOUR_AES_KEY", String.valueOf(value))).commit();
    }

    /** Takes the device off the network. */
    static void goOffline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Lets MediaPlayer.create give a player, as a device does for the app's sound. */
    static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }
}
