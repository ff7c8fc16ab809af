/*
 * Lists one album's tracks and starts playback of a tapped track through a service. newInstance
 * stores the image URL, artist and album as arguments; onCreateView builds the track-list request
 * from the artist and album and starts a background fetch. When the JSON arrives, each "tracks"
 * entry becomes a map whose track name has its underscores turned to spaces, and the list is bound
 * through CustomAlbumListAdapter. A tap rebuilds the audio file URL and calls playSong, which
 * hands the URL to mediaService through an intent and switches the shared play button on
 * Player_Fragment to its pause icon.
 */
package mivavia.com.ajmalsajid.main;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.ajmalsajid.R;
import mivavia.com.ajmalsajid.adater.CustomAlbumListAdapter;
import mivavia.com.ajmalsajid.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Album_View extends Fragment {

    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    String URL;
    String album, artist;
    ListView list;
    ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
    JSONArray jsonArray = null;

    int check, position;

    String Aname;
    String abc = "abcdefgh";
    CustomAlbumListAdapter adapter;
    int songIndex;
    String previous_id;
    TextView Track;
    String idkey;
    SongModel smd;
    private String url;
    private String selectedAlbId, selectedAlbumId;
    private Context context;

    /**
     * Static, so every instance of this fragment shares the one player created when the class
     * loads.
     */
    public static MediaPlayer mp = new MediaPlayer();

    Bundle extras = null;


    /**
     * Serves as the key for the argument array that newInstance writes and onCreateView reads.
     */
    private static final String values = "";
    private static final String bundleArtistId = "";
    private static final String bundleAlbId = "";
    private static final String bundleAlbumId = "";

    private Handler mHandler = new Handler();

    private ImageButton btnPlay;
    private SeekBar songProgressBar;
    // Player Name
    private TextView songTitleLabel, songArtistLabel;
    // Player timer Labels
    private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
    private mediaService mp3Service;
    private Utilities utils;
    Intent pbsi;
    String cat = WebUrls.urls[0];
    String caturl = WebUrls.urls[1];


    // The arguments newInstance made last; each fragment reads its own from getArguments()
    static Bundle bundle;
    //JSON Node Names

    private static final String TAG_ARRAY = "tracks";
    private static final String TAG_ARTIST = "Artist";
    private static final String TAG_ALBUM = "Album";
    private static final String TAG_TRACK = "track";

    private String[] selectedValues;

public Fragment_Album_View(){
}
    /**
     * Argument order is image URL, artist name, album name; onCreateView uses index 0 for the
     * cover image and indices 1 and 2 for the request.
     */
    public static Fragment newInstance(String Imageurl, String Artistname, String AlbumName) {
        Fragment fragment = new Fragment_Album_View();
        bundle = new Bundle();
        bundle.putStringArray(values, new String[]{Imageurl, Artistname, AlbumName});
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        selectedValues = getArguments().getStringArray(values);
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.hide();
        View rootView = inflater.inflate(R.layout.album_list_layout,
                container, false);

        oslist = new ArrayList<HashMap<String, String>>();
        smd = new SongModel();
        utils = new Utilities();
        // For example, artist ab and album cd give caturl followed by
        // selectracks.php?artid=ab&albid=cd.
        url = caturl+"selectracks.php?artid="+selectedValues[1] + "&albid="+ selectedValues[2];
        new JSONParse().execute();

        Log.i("Album View", url);
        return rootView;
    }
    /**
     * Playback stages; mState starts at Retrieving, and playSong moves it to Preparing and then
     * Playing.
     */
    enum State {
        Retrieving, Stopped, Preparing, Playing, Paused
    };
    State mState = State.Retrieving;
    /**
     * Starts mediaService with the given URL plus fixed title and artist extras, then sets the
     * play button to pause right after the start request, before playback itself is confirmed. If
     * either step throws IllegalStateException or NullPointerException, the catch only logs and
     * mState stays Preparing.
     */
    public void playSong(int SongIndex , String songUrl) {
        try {
            mState = State.Preparing;
            pbsi = new Intent(getActivity(), mediaService.class);
            pbsi.putExtra("URL", songUrl);
            pbsi.putExtra("songTitle", "Trim File NAme");
            pbsi.putExtra("artist", "Artist");
            Log.e("" + pbsi.putExtra("URL", songUrl),
                    "inside PlaySong PUt Extra K ooper");
            if (songIndex == 1) {
                pbsi.putExtra("Status", "Video");
            } else if (songIndex == 0) {
                pbsi.putExtra("Status", "Audio");
            }
            getActivity().startService(pbsi);
            Player_Fragment.btnPlay.setImageResource(R.drawable.btn_pause);
            Log.e(getClass().getName(), "inside playSong");
            mState = State.Playing;
        }catch (IllegalStateException e){
            Log.e(getClass().getName(), "play Song Fragment Album View");
        }catch (NullPointerException e){
            Log.e(getClass().getName(), songUrl+"play Song Fragment Album View");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(getClass().getName(), "Fragment Album View Destroyed");
    }
    private class JSONParse extends AsyncTask<String, String, JSONObject> {


        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Track = (TextView) getActivity().findViewById(R.id.Track);
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Getting Data ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }
        @Override
        protected JSONObject doInBackground(String... args) {

            JSONParser jParser = new JSONParser();
            // Getting JSON from URL
            JSONObject json = jParser.getJSONFromUrl(url);
            return json;
        }
        @Override
        protected void onPostExecute(JSONObject json) {
            // Dismissed first, so that a null result or bad JSON, both caught below, does not
            // leave the blocking dialog showing.
            pDialog.dismiss();
            try {
                // Getting JSON Array from URL
                jsonArray = json.getJSONArray(TAG_ARRAY);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String Artist = c.getString(TAG_ARTIST);
                    String Album = c.getString(TAG_ALBUM);
                    String Track_file = c.getString(TAG_TRACK);
                    // assigning the values to variable
                    String track_without_underscores = Track_file.replace("_", " ");
                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put(TAG_ARTIST, Artist);
                    map.put(TAG_ALBUM, Album);
                    map.put(TAG_TRACK, track_without_underscores);

                    oslist.add(map);
                    // Looked up through the activity; a missing view throws NullPointerException,
                    // which the catch below absorbs, ending the loop.
                    list = (ListView) getActivity().findViewById(R.id.list);
                    NetworkImageView thumbNail = (NetworkImageView) getActivity()
                            .findViewById(R.id.img);
                    thumbNail.setImageUrl(selectedValues[0], imageLoader);

                    TextView txt = (TextView) getActivity().findViewById(R.id.textView1);
                    // Only the first two underscore parts form the display name, e.g. "first_last"
                    // gives "first last"; Aname keeps it and is read again when a track is tapped.
                    if(Artist.contains("_")){
                        String[] parts = Artist.split("_");
                        txt.setText(parts[0]+" "+parts[1]);
                        Aname =(parts[0]+" "+parts[1]);
                    }else {
                        txt.setText(Artist);
                        Aname =(Artist);
                    }

                    // A new adapter and listener are set on every pass, all over the same oslist,
                    // so the last pass's adapter shows every track read so far.
                    adapter = new CustomAlbumListAdapter(getActivity(), oslist);

                    // smd.newlist becomes the same list object, which the click handler reads to
                    // build the image URL.
                    smd.newlist = oslist;
                    // Binding data to ListView
                    list.setAdapter(adapter);
                    // The position the ListView passes indexes oslist and smd.newlist directly,
                    // since both are the same list that backs the adapter.
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                final int position, long id) {

                         // Example: track "my song" by artist A on album B gives cat +
                         // "audio/A/B/my_song.mp3".
                         String   track_with_underscores = oslist.get(position).get("track").replace(" ", "_");
                             String url = (cat + "audio/" + oslist.get(position).get(
                                            "Artist") + "/" + oslist.get(position).get("Album")+ "/" + track_with_underscores + ".mp3");

                      // The artist name fills both the folder and the file name: artist A gives
                      // cat + "A/A.png".
                      String urlimg = (cat + smd.newlist.get(position).get("Artist") + "/" + smd.newlist.get(position).get("Artist") +".png");

                            Log.i("Album View", url);
                            Log.i("Album View", urlimg);
                           Intent in = new Intent(getActivity(), Player_Fragment.class);
                           in.putExtra("key", url);
                           in.putExtra("ArtistName", Aname);
                           in.putExtra("keyImage", urlimg);
                            Toast.makeText(getActivity(),"Please Wait Before Loading",Toast.LENGTH_LONG).show();

                                playSong(0, url);
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Shows the custom_toast layout as a long toast; it is inflated with no parent, so any layout
     * parameters on its root element are ignored.
     */
    public void showCustomAlert() {
        View toastRoot = getActivity().getLayoutInflater().inflate(R.layout.custom_toast, null);
        Toast toast = new Toast(getActivity());
        toast.setView(toastRoot);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
