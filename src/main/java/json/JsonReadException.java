/*
 * Unchecked exception thrown by the unchecked JSON wrappers. wrap keeps the JSONException as the
 * cause and reuses its message.
 */
package json;

import org.json.JSONException;

/**
 * Thrown when server JSON cannot be read as the expected object or array (unchecked, so plain
 * reads need no try block).
 */
public class JsonReadException extends RuntimeException {

    public JsonReadException(String message) {
        super(message);
    }

    public JsonReadException(String message, Throwable cause) {
        super(message, cause);
    }

    public static JsonReadException wrap(JSONException e) {
        return new JsonReadException(e.getMessage(), e);
    }
}
