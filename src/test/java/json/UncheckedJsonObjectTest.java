/*
 * Checks that UncheckedJsonObject throws JsonReadException, not a checked exception, both when a
 * key is missing and when the text is not JSON.
 */
package json;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend JSON wrappers' error path: what the callers catch to skip a bad card or reply. */
@RunWith(RobolectricTestRunner.class)
public class UncheckedJsonObjectTest {
    @Test
    public void missingKeyOrTextThatIsNoJsonThrowsJsonReadException() {
        UncheckedJsonObject card = new UncheckedJsonObject("{\"id\":1}");
        assertThrows(JsonReadException.class, () -> card.getString("missing"));
        assertThrows(JsonReadException.class, () -> new UncheckedJsonObject("not json"));
    }
}
