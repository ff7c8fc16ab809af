/*
 * Fills the menu list with the entries of Android.code and, on a tap, builds a screen that
 * replaces the container's content. Both screens get the same picture URL; row 0 also gets the
 * artist id string, and any other row gets the artist and album names.
 */
package mivavia.com.ajmalsajid.main;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import mivavia.com.ajmalsajid.R;

/**
 * The launcher: a menu of Android.code; "Artist" shows the biography, "Tracks" the album, above the
 * player bar.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ListView menu = (ListView) findViewById(R.id.menu);
        menu.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, Android.code));
        menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = getString(R.string.artist_name);
                // For example, artist "x" gives urls[0] + "x/x.png".
                String image = WebUrls.urls[0] + name + "/" + name + ".png";
                // Only position 0 picks the biography; every other row, not just the second, opens
                // the album.
                Fragment fragment = position == 0
                        ? Artist_Biography.newInstance(getString(R.string.artist_id), image)
                        : Fragment_Album_View.newInstance(image, name, getString(R.string.album_name));
                // replace removes whatever screen was there, and with no back-stack entry the old
                // one is not kept.
                getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        });
    }
}
