/*
 * Opens the result screen with "GREEN" stored as the last answer. It checks the congratulation,
 * the shown answer, the sound, the font and which banner is used, then the way on to the next
 * puzzle and the brag share. open idles the main looper after setup, so work posted during
 * creation has run before any check. setUp allows sounds so that MediaPlayer.create gives the
 * screen a player.
 */
package bridaren.picstoword.twopicsoneword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

@RunWith(RobolectricTestRunner.class)
public class ResultTrueActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.allowSounds();
        RuntimeEnvironment.getApplication().getSharedPreferences("MYHINTUSER", 0).edit()
                .putString("KEY_ANWSER", "GREEN").commit();
    }

    static ResultTrueActivity open() {
        ResultTrueActivity activity = Robolectric.buildActivity(ResultTrueActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void resultShowsMatchingCongratulationAnswerSoundFontAndGoogleBannerOnline() throws Exception {
        ResultTrueActivity activity = open();
        // The shown text's position in loichucNN decides which picture must be shown, so text and
        // picture are checked as a pair.
        int i = Arrays.asList(activity.loichucNN).indexOf(activity.tvloichuc.getText().toString());
        assertTrue(i >= 0);
        assertEquals(activity.arrIMGCM[i], shadowOf(activity.iv_chucmung.getDrawable()).getCreatedFromResId());
        assertEquals("GREEN", activity.tv_dapancuoicung.getText().toString());
        assertTrue(activity.animhoatHinh.hasStarted());
        ShadowLegacyTypeface font = Shadow.extract(activity.tvloichuc.getTypeface());
        assertEquals("fonts/DynoBold.ttf", font.getFontDescription().getFamilyName());
        // Opening the asset fails the test if the font file is not packaged.
        activity.getAssets().open("fonts/DynoBold.ttf").close();
        activity.bt_khoeban.performClick();
        // The brag button plays the click sound.
        assertTrue(activity.soundclick.isPlaying());
        // Online, the first banner view is visible and the other container is hidden; the offline
        // test expects the reverse.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView_2picstoword_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adViewContainer_2picstoword_result).getVisibility());
    }

    @Test
    public void offlineTheFacebookBannerTakesTheGoogleOnesPlace() {
        TestApp.goOffline();
        ResultTrueActivity activity = open();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.adViewContainer_2picstoword_result);
        assertEquals(View.GONE, activity.findViewById(R.id.adView_2picstoword_result).getVisibility());
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void continueOpensTheNextPuzzleAndFinishes() throws Exception {
        // Index 3 follows the last of the three puzzles, so the first one comes again.
        TestApp.storeEncrypted("KEY_LINKDOWMLOAD_XYZ_Q", 3);
        ResultTrueActivity activity = open();
        activity.bt_choitiep.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwoPicsOneWordActivity.class.getName(), next.getComponent().getClassName());
        // The result screen finishes itself after starting the next puzzle.
        assertTrue(activity.isFinishing());
        TwoPicsOneWordActivity puzzle = Robolectric.buildActivity(TwoPicsOneWordActivity.class, next).setup().get();
        // The next puzzle is built from the started intent to show that index 3 wraps round to the
        // first pictures.
        assertEquals(R.drawable.p1_a, shadowOf(puzzle.iv_hinh1.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void bragSharesTheStoreLinkThroughAChooser() {
        ResultTrueActivity activity = open();
        activity.bt_khoeban.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser whose inner intent carries the store link and subject
        // as plain text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=bridaren.picstoword.twopicsoneword",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Play Game 2 Pics 1 Word with me!", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
