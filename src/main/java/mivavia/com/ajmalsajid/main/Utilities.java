/*
 * An empty class with no fields or methods.
 */
package mivavia.com.ajmalsajid.main;

public class Utilities {
}
