/*
 * Declares a chainable writer that pairs a JsonToken key with an int, boolean, long or Object
 * value, each call returning a ValueWriter.
 */
package app.json;

import java.io.IOException;

public interface ValueWriter
{
	ValueWriter writeInt(JsonToken key, int value) throws IOException;
	
	ValueWriter writeBoolean(JsonToken key, boolean value) throws IOException;
	
	ValueWriter writeLong(JsonToken key, long value) throws IOException;

	ValueWriter writeValue(JsonToken key, Object value) throws IOException;

}
