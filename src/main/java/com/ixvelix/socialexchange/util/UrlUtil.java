package com.ixvelix.socialexchange.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Helper class for url operations
 */
public class UrlUtil {
   /**
    * Given a url in the conventional string format ensures there's a scheme present.
    */
    public static String ensureScheme(String urlStringIn) {
        String urlStringOut = urlStringIn;

        try {
            URI uri = new URI(urlStringIn);
            if (uri.getScheme() == null) {
                urlStringOut = "http://" + urlStringIn;
            }
        }
        catch (URISyntaxException e) {

        }

        return urlStringOut;
    }

    /**
     * Points a url of the app's servers at the server the setting "socialexchange.server" names
     * (e.g. http://127.0.0.1:8080), keeping its path; left unset, the url stays as given.
     */
    public static String onServer(String url) {
        String server = System.getProperty("socialexchange.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
