/*
 * Binds a list of string maps, one per ringtone, to rows from the ringtone layout, each showing
 * the map's "track" value with two buttons. Each button's click looks up its own row again by
 * position and shows a short toast naming the track: one for download and one for the playlist.
 * The data list is the caller's own, held by reference.
 */
package mivavia.com.ajmalsajid.adater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.ajmalsajid.R;
import mivavia.com.ajmalsajid.main.WebUrls;

@SuppressLint("ViewHolder") public class CustomListAdapterForRingtones extends BaseAdapter {
	Context context;

	String cat = WebUrls.urls[0];

	ArrayList<HashMap<String, String>> data;

	/**
	 * Overwritten by every bind and every click, so it only reflects the latest row touched; the
	 * click handlers re-read their own row rather than rely on it.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	LayoutInflater inflater, inflaternew;



	private ArrayAdapter<String> listAdapter;

	public CustomListAdapterForRingtones(Context context,
			ArrayList<HashMap<String, String>> arraylist) {
		this.context = context;
		data = arraylist;

	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "ShowToast" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.fragment_ringtones_layout, parent ,false);


		resultp = data.get(position);

		TextView id = (TextView) itemView.findViewById(R.id.id);
		TextView Track = (TextView) itemView.findViewById(R.id.Track);
		TextView Artist = (TextView) itemView.findViewById(R.id.Artist);

		ImageButton btnDownload = (ImageButton) itemView.findViewById(R.id.ImgBtnDownload);
		// Kept non-focusable so that tapping the row still reaches the ListView's item-click
		// listener.
		btnDownload.setFocusable(false);
		ImageButton btnAdd = (ImageButton) itemView.findViewById(R.id.ImgBtnAdd);
		btnAdd.setFocusable(false);


		Track.setText(resultp.get("track"));
		
		btnDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position captured when this row was bound picks the map, so the toast names
				// this row's track even after other rows have been bound.
				resultp = data.get(position);

				// The label and the track name have no separator, e.g. "Downloadsong one".
				Toast.makeText(context, "Download"+resultp.get("track"), Toast.LENGTH_SHORT).show();

			}
		});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultp = data.get(position);

				Toast.makeText(context, "PlayLIst"+resultp.get("track"), Toast.LENGTH_SHORT).show();
			}
		});

		return itemView;
	}

}
