/*
 * Inflates the player bar and keeps its play button in a static field, so it can be reached
 * without a view reference, as the tests do; the field is null until the first inflation and then
 * holds the latest view's button.
 */
package mivavia.com.ajmalsajid.main;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import mivavia.com.ajmalsajid.R;

/**
 * The player bar below the screens; playSong shows its button as pause.
 */
public class Player_Fragment extends Fragment {

    static ImageButton btnPlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.player_fragment, container, false);
        btnPlay = (ImageButton) rootView.findViewById(R.id.btnPlay);
        return rootView;
    }
}
