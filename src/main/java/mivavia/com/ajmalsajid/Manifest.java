/*
 * Holds the app's custom permission name as a string constant that code can reference.
 */
package mivavia.com.ajmalsajid;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="mivavia.com.ajmalsajid.permission.C2D_MESSAGE";
    }
}
