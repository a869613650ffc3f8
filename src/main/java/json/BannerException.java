package json;

import org.json.JSONException;

/**
 * Thrown when server JSON cannot be read as the expected object or array (unchecked, so plain
 * reads need no try block).
 */
public class BannerException extends RuntimeException {

    public BannerException(String message) {
        super(message);
    }

    public BannerException(String message, Throwable cause) {
        super(message, cause);
    }

    public static BannerException wrap(JSONException e) {
        return new BannerException(e.getMessage(), e);
    }
}
