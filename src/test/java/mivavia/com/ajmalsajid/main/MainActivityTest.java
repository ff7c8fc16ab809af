/*
 * Drives the app as a user would under Robolectric, against a local Python server started once for
 * the class from stubs/server.py. Helpers open the activity, pick a menu row or place a screen,
 * then pump the main looper until loading is done. Tests cover the menu and player bar, the album
 * list, playback, the biography, which artist or album each screen was built for, an unreachable
 * endpoints server, and the custom toast.
 */
package mivavia.com.ajmalsajid.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;

import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import mivavia.com.ajmalsajid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The app as a user goes through it, against the stand-in web server (stubs/server.py). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Merging stderr into stdout and discarding both keeps an unread pipe from filling up and
        // stalling the server.
        server = new ProcessBuilder("python3", "stubs/server.py")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries to connect up to 100 times, 100 ms apart, giving the server about 10 seconds; the
        // first connection that succeeds returns at once, and try-with-resources closes that
        // socket.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("localhost", 8089)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new AssertionError("the stand-in server did not start");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        // Waiting for exit frees the port before another test class could start a server on it.
        server.waitFor();
    }

    /** Opens the app and chooses the menu item, then waits until the screen has its answer. */
    private static Activity choose(int item) throws InterruptedException {
        // setup drives the activity through creation to resume, so the menu and player bar exist
        // before the click.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf((ListView) activity.findViewById(R.id.menu)).performItemClick(item);
        // A screen counts as loaded once a dialog has been shown and then dismissed; the null
        // check keeps waiting until the first dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** Shows the screen in the container, then waits until it has its answer. */
    private static void show(Activity activity, Fragment screen) throws InterruptedException {
        activity.getFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
        activity.getFragmentManager().executePendingTransactions();
        // Unlike choose, this has no null check, so the screen must already have shown its dialog
        // once the transaction has run.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each of up to 200 rounds sleeps 50 ms of real time, so network threads can progress,
        // then advances the main looper 50 ms, so their posted results reach the views; this
        // allows about 10 seconds in all.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /** The picture loads only from the URL that MainActivity makes; the server answers others 404. */
    private static void waitForThumbnail(Activity activity) throws InterruptedException {
        NetworkImageView thumbnail = activity.findViewById(R.id.img);
        waitFor(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null);
    }

    @Test
    public void startShowsTheMenuAndThePlayerBar() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = activity.findViewById(R.id.menu);
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("Artist", menu.getAdapter().getItem(0));
        assertEquals("Tracks", menu.getAdapter().getItem(1));
        assertNotNull(activity.findViewById(R.id.btnPlay));
    }

    @Test
    public void tracksListsTheAlbumWithItsArtistAndThumbnail() throws Exception {
        Activity activity = choose(1);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        TextView track = list.getAdapter().getView(1, null, list).findViewById(R.id.Track);
        assertEquals("river of stars", track.getText().toString());
        assertEquals("Nadia Rahman", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        waitForThumbnail(activity);
    }

    @Test
    public void tappingATrackPlaysIt() throws Exception {
        Activity activity = choose(1);
        ListView list = activity.findViewById(R.id.list);
        shadowOf(list).performItemClick(1);
        assertEquals("Please Wait Before Loading", ShadowToast.getTextOfLatestToast());

        // Robolectric records started services without running them, so the test takes that intent
        // and runs mediaService itself below.
        Intent started = shadowOf(activity).getNextStartedService();
        // Spaces in the track title become underscores, so "river of stars" is expected as
        // river_of_stars.mp3 under audio/, the artist folder and the album folder.
        String url = WebUrls.urls[0] + "audio/Nadia_Rahman/First_Light/river_of_stars.mp3";
        assertEquals(url, started.getStringExtra("URL"));
        // Robolectric's player prepares only data sources it has media info for; this one is 1000
        // ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Robolectric.buildService(mediaService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(url), shadowOf(Fragment_Album_View.mp).getDataSource());
        assertTrue(Fragment_Album_View.mp.isPlaying());
        // Playback also switches the bar's button to the pause drawable.
        assertEquals(R.drawable.btn_pause, shadowOf(Player_Fragment.btnPlay.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void artistShowsTheNameAndTheBiography() throws Exception {
        Activity activity = choose(0);
        assertEquals("Nadia Rahman", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
        waitForThumbnail(activity);
        String page = shadowOf((WebView) activity.findViewById(R.id.details)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p><b>Nadia Rahman</b> sings ghazals and folk songs.</p>"));
    }

    @Test
    public void eachScreenShowsTheArtistOrAlbumItWasMadeFor() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment album = Fragment_Album_View.newInstance("", "Nadia_Rahman", "First_Light");
        // A second album screen, never shown, checks that the shown one keeps its own album rather
        // than that of the last one created.
        Fragment_Album_View.newInstance("", "Nadia_Rahman", "Second_Wind");
        show(activity, album);
        assertEquals(3, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());

        Fragment biography = Artist_Biography.newInstance("2", "");
        // In the same way, the id "1" screen is created later, but the shown screen must still use
        // id "2".
        Artist_Biography.newInstance("1", "");
        show(activity, biography);
        assertEquals("Omar Farooq", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
    }

    @Test
    public void aServerThatIsDownLeavesTheScreenUnfilled() throws Exception {
        String endpoints = WebUrls.urls[1];
        // Points the endpoints base at a local port with no server; urls is static, so finally
        // restores it for later tests.
        WebUrls.urls[1] = "http://localhost:9/";
        try {
            Activity activity = choose(1);
            // A failed fetch leaves the list without an adapter and the name empty, and does not
            // close the activity.
            assertNull(((ListView) activity.findViewById(R.id.list)).getAdapter());
            assertEquals("", ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
            assertFalse(activity.isFinishing());
        } finally {
            WebUrls.urls[1] = endpoints;
        }
    }

    @Test
    public void showCustomAlertShowsTheCustomToastLong() throws Exception {
        Activity activity = choose(1);
        ((Fragment_Album_View) activity.getFragmentManager().findFragmentById(R.id.container)).showCustomAlert();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals("Please Wait Before Loading", ((TextView) toast.getView()).getText().toString());
    }
}
