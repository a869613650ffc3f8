package json;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend JSON wrappers' error path: what the callers catch to skip a bad card or reply. */
@RunWith(RobolectricTestRunner.class)
public class UncheckedJsonObjectTest {
    @Test
    public void missingKeyOrTextThatIsNoJsonThrowsBannerException() {
        UncheckedJsonObject card = new UncheckedJsonObject("{\"id\":1}");
        assertThrows(BannerException.class, () -> card.getString("missing"));
        assertThrows(BannerException.class, () -> new UncheckedJsonObject("not json"));
    }
}
