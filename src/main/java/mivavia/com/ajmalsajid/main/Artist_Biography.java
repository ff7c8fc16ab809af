/*
 * Shows one artist's biography page: an image, the artist's display name, and the biography
 * rendered as HTML in a WebView. newInstance stores the artist id and image URL as arguments;
 * onCreateView reads them back, hides the action bar, builds the biography request URL and starts
 * a background fetch. The fetch shows a blocking progress dialog and downloads JSON off the main
 * thread. Back on the main thread it walks the "dsc" array, fills oslist and updates views found
 * through the activity, and smd.newlist ends up pointing at the same list as oslist.
 */
package mivavia.com.ajmalsajid.main;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.ajmalsajid.R;
import mivavia.com.ajmalsajid.app.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Artist_Biography extends Fragment {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    public Intent intent;
    String album, artist;
    ListView list;

    ArrayList<HashMap<String, String>> oslist = new ArrayList<HashMap<String, String>>();
    JSONArray jsonArray = null;
    int check, position;
    String Aname;
    String abc = "abcdefgh";
    String previous_id;
    TextView Track;
    String idkey;
    SongModel smd;
    private String[] selectedValues;
    private static final String values = "";

    String urlTopass;
    private String url;
    private Context context;
    String cat = WebUrls.urls[0];
    String caturl = WebUrls.urls[1];
    // The arguments newInstance made last; each fragment reads its own from getArguments()
    static Bundle bundle;
    //JSON Node Names
    private static final String TAG_ARRAY = "dsc";
    private static final String TAG_ARTIST = "artist_name";
    private static final String TAG_BIO = "biography";



    public Artist_Biography() {
    }

    /**
     * Packs the id and then the image URL into one string array under the key in values;
     * onCreateView reads them back as indices 0 and 1, so the order matters.
     */
    public static Fragment newInstance(String position, String image_url) {
        Fragment fragment = new Artist_Biography();
        bundle = new Bundle();
        bundle.putStringArray(values, new String[]{position, image_url});
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        selectedValues = getArguments().getStringArray(values);
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.hide();
        View rootView = inflater.inflate(R.layout.artist_biography_layout,
                container, false);
        // Starting from a new list means a recreated view does not append onto rows from an
        // earlier fetch.
        oslist = new ArrayList<HashMap<String, String>>();
        smd = new SongModel();

        // For example, an id of 42 gives caturl followed by biography_dsc.php?id=42; the id is
        // appended exactly as given.
        url = caturl +"biography_dsc.php?id="+ selectedValues[0];
        new JSONParse().execute();
        Log.i("Artist Biography View", url);
        return rootView;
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
            // With both cancel and outside-touch turned off, the dialog stays up until
            // onPostExecute dismisses it.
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
            // Dismissed before parsing, so that a parse failure or a null result, both caught
            // below, cannot leave the dialog showing.
            pDialog.dismiss();

            try {
                // Getting JSON Array from URL
                jsonArray = json.getJSONArray(TAG_ARRAY);
                // Each pass rewrites the same image, name and WebView, so with several entries the
                // last one is what stays on screen, while oslist keeps all of them.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);

                    String Artist = c.getString(TAG_ARTIST);
                    String About = c.getString(TAG_BIO);

                    HashMap<String, String> map = new HashMap<String, String>();

                    // adding each child node to HashMap key => value
                    map.put(TAG_ARTIST, Artist);
                    map.put(TAG_BIO, About);

                    oslist.add(map);
                    // Views come from the activity, not rootView; if one is not found, the
                    // NullPointerException is caught below and the remaining entries are skipped.
                    list = (ListView) getActivity().findViewById(R.id.list);
                    NetworkImageView thumbNail = (NetworkImageView) getActivity()
                            .findViewById(R.id.img);
                    thumbNail.setImageUrl(selectedValues[1], imageLoader);

                    TextView txt = (TextView) getActivity().findViewById(R.id.textView1);
                    // Only the first two underscore-separated parts are kept: "first_last" becomes
                    // "first last", and "a_b_c" becomes "a b".
                    if(Artist.contains("_")){
                        String[] parts = Artist.split("_");
                        txt.setText(parts[0]+" "+parts[1]);
                        Aname =(parts[0]+" "+parts[1]);
                    }else {
                        txt.setText(Artist);
                        Aname =(Artist);
                    }

                    // The biography text goes into the page unchanged, as justified white text on
                    // a dark background. Given as data, not as a data: URL, so "#" starts no fragment.
                    String htmlText = "<html><body style=\"text-align:justify;background:#262425;color:white\">"
                            +About+ "</body></Html>";

                    WebView webView = ((WebView)getActivity().findViewById(R.id.details));

                    webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
                    // Assigns the same list object, not a copy, so later changes to oslist show
                    // through smd.newlist.
                    smd.newlist = oslist;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }

    }
}
