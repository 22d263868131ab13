/*
 * Checks that MCrypt round-trips only under its own key, and that the screens' loaders treat
 * stored text that decrypts to a non-number as their defaults.
 */
package bridaren.picstoword.twopicsoneword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import ahihi.studiogamevn.Hanllerhelper.MCrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MCryptTest {

    @Test
    public void roundTripsOnlyUnderItsOwnKey() throws Exception {
        String stored = MCrypt.encrypt("YOUR_AES_KEY", "42");
        // The random IV makes the stored form differ from the plain text.
        assertNotEquals("42", stored);
        assertEquals("42", MCrypt.decrypt("YOUR_AES_KEY", stored));
        String other;
        try {
            // Under another key the padding check usually fails and throws; if it happens to pass,
            // the result still must not parse as a number.
            other = MCrypt.decrypt("ANOTHER_KEY", stored);
        } catch (Exception expected) {
            return;
        }
        try {
            Integer.parseInt(other.trim());
            fail("decrypted under another key: " + other);
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void loadersFallBackToTheirDefaultsForNonNumbers() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MYHINTUSER", 0).edit().putString("KEY_LINKDOWMLOAD_ABC_KT", MCrypt.encrypt("YOUR_AES_KEY", "abc"))
                .putString("KEY_LINKDOWMLOAD_XYZ_Q", MCrypt.encrypt("YOUR_AES_KEY", "xyz")).commit();
        GetFreeRubyActivity activity = Robolectric.buildActivity(GetFreeRubyActivity.class).setup().get();
        // Both unreadable values fall back: score to 100 and index to 0.
        assertEquals(100, activity.score);
        assertEquals(0, activity.index);
    }
}
