/*
 * A public, mutable list of string maps, empty when created.
 */
package mivavia.com.ajmalsajid.main;

import java.util.ArrayList;
import java.util.HashMap;

public class SongModel {
    public ArrayList<HashMap<String, String>> newlist = new ArrayList<HashMap<String, String>>();
}
