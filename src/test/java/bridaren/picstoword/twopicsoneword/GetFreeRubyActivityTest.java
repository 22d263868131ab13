/*
 * Drives the free-ruby screen the way a player reaches it, through the launcher's button, and
 * checks each way of earning rubies against the state in "MYHINTUSER". A new player starts at 100
 * rubies. Sharing pays 100 once. Installing the server's game pays 100 once and is offered only
 * from question index 10. Each video pays 20 until 16 views are counted. controller always refers
 * to the screen opened last, so lifecycle calls act on that screen only, and the offline checks
 * run after the online ones in each test.
 */
package bridaren.picstoword.twopicsoneword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GetFreeRubyActivityTest {

    /**
     * The link the install test waits for in the screen's linkapp before clicking the install
     * button.
     */
    static final String LINK = "market://details?id=com.example.fourpicsoneword";
    ActivityController<GetFreeRubyActivity> controller;
    SharedPreferences pref;

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        TestApp.allowSounds();
        pref = RuntimeEnvironment.getApplication().getSharedPreferences("MYHINTUSER", 0);
    }

    /** Opens the free-ruby screen with the launcher's button. */
    GetFreeRubyActivity open() {
        TwoPicsOneWordActivity launcher = TwoPicsOneWordActivityTest.launch();
        launcher.bt_getruby.performClick();
        // Robolectric lists each start twice: plain and for result. Both are taken here.
        shadowOf(launcher).getNextStartedActivityForResult();
        controller = Robolectric.buildActivity(GetFreeRubyActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        return controller.get();
    }

    static int background(View view) {
        // Robolectric records which drawable resource a background came from, so the button's look
        // can be compared by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void newPlayerSees100RubiesTheShareLookByStateAndTheNativeAd() throws Exception {
        GetFreeRubyActivity activity = open();
        assertEquals("100", activity.tv_ruby.getText().toString());
        assertEquals(R.drawable.button_sharegame_effect, background(activity.bt_sharegame));
        ViewGroup ads = (ViewGroup) activity.findViewById(R.id.native_ad_container);
        // The native ad is added after loading, so the test idles until the container has a child.
        TestApp.idleUntil(() -> ads.getChildCount() > 0);
        assertEquals(1, ads.getChildCount());

        // With the share flag set, a newly opened screen shows the used-share look.
        pref.edit().putBoolean("KEY_SHARE_APP", true).commit();
        assertEquals(R.drawable.bt_sharegame_end, background(open().bt_sharegame));
    }

    @Test
    public void installRewardFromIndex10PaysOnceForTheServersGame() throws Exception {
        // Index 9 keeps the install button hidden; 10 is the first index that shows it.
        TestApp.storeEncrypted("KEY_LINKDOWMLOAD_XYZ_Q", 9);
        assertEquals(View.GONE, open().bt_cd.getVisibility());
        TestApp.storeEncrypted("KEY_LINKDOWMLOAD_XYZ_Q", 10);
        GetFreeRubyActivity activity = open();
        assertEquals(View.VISIBLE, activity.bt_cd.getVisibility());
        // linkapp is filled from the server in the background, so the click is made only once it
        // holds the expected link.
        TestApp.idleUntil(() -> LINK.equals(activity.linkapp));
        activity.bt_cd.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(LINK, store.getDataString());

        // Coming back without the game installed gives a toast and no rubies.
        controller.pause().resume();
        assertEquals("Sorry, You must completed Install The Game. Try Again!", ShadowToast.getTextOfLatestToast());
        assertEquals("100", activity.tv_ruby.getText().toString());

        // An activity with a launcher filter under the game's package makes the game look
        // installed to the package manager.
        ComponentName game = new ComponentName("com.example.fourpicsoneword", "com.example.fourpicsoneword.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(game);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(game, launcher);
        controller.pause().resume();
        // Leaving and coming back during the award delay pays nothing more.
        controller.pause().resume();
        // The award comes after a delay, so the looper is moved on two seconds before the dialog
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("You have received +100 RUBY for Install Game", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog hides the install button; the count shows 200 after the next
        // resume.
        assertEquals(View.GONE, activity.bt_cd.getVisibility());
        controller.pause().resume();
        assertEquals("200", activity.tv_ruby.getText().toString());

        // After payment, another click only shows a dialog and starts no store.
        activity.bt_cd.performClick();
        assertEquals("You have done Install Game. Please come back later with new game.", dialogMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The test expects the install button to show again on a new screen when the stored link
        // differs from the server's.
        pref.edit().putString("KEY_LINKAPP", "market://details?id=com.example.oldgame").commit();
        GetFreeRubyActivity later = open();
        TestApp.idleUntil(() -> later.bt_cd.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, later.bt_cd.getVisibility());
    }

    /** Takes the share the screen started and comes back to it with resultCode. */
    void comeBackFromShare(GetFreeRubyActivity activity, int resultCode) {
        // The share is started for a result inside a chooser, so the shared text is read from the
        // chooser's inner intent.
        IntentForResult share = shadowOf(activity).getNextStartedActivityForResult();
        Intent text = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.example.picstoword.twopicsoneword",
                text.getStringExtra(Intent.EXTRA_TEXT));
        // Pausing before the result and resuming after it follows the order in which a returning
        // screen gets its result on a device.
        controller.pause();
        shadowOf(activity).receiveResult(share.intent, resultCode, null);
        controller.resume();
    }

    @Test
    public void shareRewardPaysOnceCancelIsToldOfflineIsADialog() throws Exception {
        GetFreeRubyActivity activity = open();
        activity.bt_sharegame.performClick();
        // A cancelled share gives a toast and pays nothing.
        comeBackFromShare(activity, Activity.RESULT_CANCELED);
        assertEquals("You don't have complete share game, Please try again!", ShadowToast.getTextOfLatestToast());
        assertEquals("100", activity.tv_ruby.getText().toString());

        activity.bt_sharegame.performClick();
        comeBackFromShare(activity, Activity.RESULT_OK);
        assertEquals("You have received +100 RUBY for share game!", dialogMessage());
        assertEquals("200", activity.tv_ruby.getText().toString());
        assertTrue(pref.getBoolean("KEY_SHARE_APP", false));
        assertEquals(R.drawable.bt_sharegame_end, background(activity.bt_sharegame));

        // After the paid share, the button starts nothing and shows the daily limit instead.
        activity.bt_sharegame.performClick();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("Share game daily limit. Please come back tomorrow!", dialogMessage());
        assertEquals("200", activity.tv_ruby.getText().toString());

        // Offline, the test expects the connection dialog and not the limit dialog, even though
        // the share was already used.
        TestApp.goOffline();
        activity.bt_sharegame.performClick();
        assertEquals("Sorry, Please make sure you can connect to Internet", dialogMessage());
    }

    @Test
    public void eachVideoGives20UpTo16ViewsOfflineIsADialog() {
        GetFreeRubyActivity activity = open();
        activity.bt_reward_unityads.performClick();
        // Idling lets the reward queued on the main thread run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You have received +20 RUBY for watch video", ShadowToast.getTextOfLatestToast());
        assertEquals("120", activity.tv_ruby.getText().toString());
        // KEY_LINKADS counts videos watched; 120 is 100 plus one reward of 20.
        assertEquals(1, pref.getInt("KEY_LINKADS", 0));

        // At 16 counted views no video is offered and the ruby count stays at 120.
        pref.edit().putInt("KEY_LINKADS", 16).commit();
        activity.bt_reward_unityads.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sorry, there is no video to watch right now, please come back later.", dialogMessage());
        assertEquals("120", activity.tv_ruby.getText().toString());

        TestApp.goOffline();
        activity.bt_reward_unityads.performClick();
        assertEquals("Sorry, Please make sure you can connect to internet", dialogMessage());
    }

    @Test
    public void moreGamesOpensTheStoreSearchOrToldWithoutStore() {
        GetFreeRubyActivity activity = open();
        activity.bt_gamekhac.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=example+developer", store.getDataString());

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity handles, like a device without a store app.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.bt_gamekhac.performClick();
        // The toast text begins with a space and is matched exactly.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }
}
