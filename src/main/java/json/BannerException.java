package json;

import org.json.JSONException;

/**
 * Thrown when server JSON cannot be read as the expected object or array.
 */
public class BannerException extends JSONException {

    public BannerException(String message) {
        super(message);
    }

    public static BannerException wrap(JSONException e) {
        if (e instanceof BannerException) return (BannerException) e;
        BannerException be = new BannerException(e.getMessage());
        be.initCause(e);
        return be;
    }
}
