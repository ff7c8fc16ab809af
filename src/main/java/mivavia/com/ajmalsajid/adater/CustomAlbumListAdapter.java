/*
 * Binds a list of string maps, one per track, to row views built from the album_list layout; each
 * row shows the map's "track" value and has two image buttons. The adapter keeps the caller's list
 * by reference, so rows show whatever that list holds when getView runs.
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

import java.util.ArrayList;
import java.util.HashMap;

import mivavia.com.ajmalsajid.R;
import mivavia.com.ajmalsajid.main.WebUrls;

@SuppressLint("ViewHolder") public class CustomAlbumListAdapter extends BaseAdapter {
	Context context;

	String cat = WebUrls.urls[0];

	ArrayList<HashMap<String, String>> data;

	/**
	 * Shared across calls: each getView and each click overwrites it with one row's map, so it
	 * only means the row handled most recently.
	 */
	HashMap<String, String> resultp = new HashMap<String, String>();

	LayoutInflater inflater, inflaternew;



	private ArrayAdapter<String> listAdapter;

	public CustomAlbumListAdapter(Context context,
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
		View itemView = inflater.inflate(R.layout.album_list, parent ,false);


		// The ListView passes positions in 0..getCount()-1, so this lookup stays inside the list.
		resultp = data.get(position);

		TextView id = (TextView) itemView.findViewById(R.id.id);
		TextView Track = (TextView) itemView.findViewById(R.id.Track);
		TextView Artist = (TextView) itemView.findViewById(R.id.Artist);

		ImageButton btnDownload = (ImageButton) itemView.findViewById(R.id.ImgBtnDownload);
		// Focusable buttons inside a row would take the row's clicks, so the ListView's item-click
		// listener would not fire.
		btnDownload.setFocusable(false);
		ImageButton btnAdd = (ImageButton) itemView.findViewById(R.id.ImgBtnAdd);
		btnAdd.setFocusable(false);


		Track.setText(resultp.get("track"));

		btnDownload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultp = data.get(position);
			}
		});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resultp = data.get(position);
			}
		});

		return itemView;
	}

}
