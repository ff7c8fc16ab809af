/*
 * Holds a fixed two-entry label array, "Artist" then "Tracks", visible within this package.
 */
package mivavia.com.ajmalsajid.main;

public class Android {
    static String[] code = { 
            "Artist", 
            "Tracks" 
            };

}
