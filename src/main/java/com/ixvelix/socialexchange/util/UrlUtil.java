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
}
