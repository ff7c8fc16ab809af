package mivavia.com.ajmalsajid.main;

/**
 * The web server: [0] is the base of its files (audio, images), [1] the base of its PHP
 * endpoints.
 */
public class WebUrls {
    public static String[] urls = {
            "http://localhost:8089/",
            "http://localhost:8089/"
    };
}
