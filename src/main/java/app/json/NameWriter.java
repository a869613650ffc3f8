/*
 * Declares a writer for names and boolean flags; each call returns a NameWriter, so calls can
 * chain.
 */
package app.json;

import java.io.IOException;

public interface NameWriter
{
    NameWriter writeName(String json) throws IOException;
    
    NameWriter writeFlag(boolean value) throws IOException;

}
