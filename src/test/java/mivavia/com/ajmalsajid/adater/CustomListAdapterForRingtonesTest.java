/*
 * Builds the ringtone adapter over two track maps under Robolectric and checks that it makes one
 * row per map, that each row's Track text comes from the map's "track" key, and that the first
 * row's download and add buttons each raise a toast made of a fixed prefix and that track's name.
 */
package mivavia.com.ajmalsajid.adater;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.ajmalsajid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomListAdapterForRingtonesTest {

    @Test
    public void eachRowShowsItsTrackAndItsButtonsToastIt() {
        ArrayList<HashMap<String, String>> tracks = new ArrayList<HashMap<String, String>>();
        for (String name : new String[]{"morning song", "home"}) {
            HashMap<String, String> track = new HashMap<String, String>();
            track.put("track", name);
            tracks.add(track);
        }
        CustomListAdapterForRingtones adapter =
                new CustomListAdapterForRingtones(RuntimeEnvironment.getApplication(), tracks);
        // A detached FrameLayout serves only as the parent for inflating rows.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getCount());
        View first = adapter.getView(0, null, parent);
        View second = adapter.getView(1, null, parent);
        assertEquals("morning song", ((TextView) first.findViewById(R.id.Track)).getText().toString());
        assertEquals("home", ((TextView) second.findViewById(R.id.Track)).getText().toString());

        first.findViewById(R.id.ImgBtnDownload).performClick();
        // The prefix is joined straight to the name with no space, so "Download" and "morning
        // song" give "Downloadmorning song".
        assertEquals("Downloadmorning song", ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.ImgBtnAdd).performClick();
        assertEquals("PlayLIstmorning song", ShadowToast.getTextOfLatestToast());
    }
}
