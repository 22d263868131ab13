/*
 * Launches the puzzle screen as the manifest's launcher and checks puzzle choice from the stored
 * index, answer checking, the way to free rubies, and the ranking from the local server. setUp
 * starts the server only when nothing already listens on its port, so tests can share one server.
 * The ranking test stops it, so launches after that within the same test load no rows.
 */
package bridaren.picstoword.twopicsoneword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TwoPicsOneWordActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.startServer();
        TestApp.allowSounds();
    }

    /** Opens the activity that the manifest names as the launcher. */
    static TwoPicsOneWordActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher is another activity.
        assertEquals(TwoPicsOneWordActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(TwoPicsOneWordActivity.class, launch).setup().get();
    }

    @Test
    public void launcherShowsStoredPuzzleFreeRubyWayAndRanking() throws Exception {
        // Index 1 selects the second puzzle, whose pictures are p2_a and p2_b.
        TestApp.storeEncrypted("KEY_LINKDOWMLOAD_XYZ_Q", 1);
        TwoPicsOneWordActivity activity = launch();

        assertEquals(R.drawable.p2_a, shadowOf(activity.iv_hinh1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.p2_b, shadowOf(activity.iv_hinh2.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.edt_dapan.getVisibility());
        assertEquals(View.VISIBLE, activity.bt_kiemtra.getVisibility());
        activity.bt_getruby.performClick();
        assertEquals(GetFreeRubyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The ranking arrives from the server in the background, so the test idles until the
        // adapter is set.
        TestApp.idleUntil(() -> activity.lv_xephang.getAdapter() != null);
        assertEquals(3, activity.lv_xephang.getAdapter().getCount());
    }

    @Test
    public void rightAnswerIsStoredAndOpensResult_emptyOrWrongIsTold() throws Exception {
        TestApp.storeEncrypted("KEY_LINKDOWMLOAD_XYZ_Q", 2);
        TwoPicsOneWordActivity activity = launch();

        // An empty field only gives a toast.
        activity.bt_kiemtra.performClick();
        assertEquals("Please enter your answer!", ShadowToast.getTextOfLatestToast());
        activity.edt_dapan.setText("red");
        activity.bt_kiemtra.performClick();
        assertEquals("Wrong answer, try again!", ShadowToast.getTextOfLatestToast());
        // A wrong answer starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Spaces and case are ignored; the stored answer keeps the puzzle's own spelling, BLUE.
        activity.edt_dapan.setText(" Blue ");
        activity.bt_kiemtra.performClick();
        assertEquals(ResultTrueActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("BLUE", activity.getSharedPreferences("MYHINTUSER", 0).getString("KEY_ANWSER", ""));
        // The index went from 2 to 3 and is read back through the free-ruby screen's loader, which
        // uses the same key and entry.
        assertEquals(3, Robolectric.buildActivity(GetFreeRubyActivity.class).setup().get().index);
    }

    @Test
    public void rankingShowsServerRowsInOrder_emptyWhenServerDown() throws Exception {
        TwoPicsOneWordActivity activity = launch();
        TestApp.idleUntil(() -> activity.lv_xephang.getAdapter() != null);
        ListAdapter adapter = activity.lv_xephang.getAdapter();
        // Each row gives the position, first name, questions solved and profile picture id, in the
        // server's order.
        String[][] rows = {{"1", "Linh", "120", "100004"}, {"2", "Minh", "87", "100002"}, {"3", "Anna", "35", "100007"}};
        assertEquals(rows.length, adapter.getCount());
        View row = null;
        for (int i = 0; i < rows.length; i++) {
            // The row before is handed back for recycling, as a ListView does.
            row = adapter.getView(i, row, activity.lv_xephang);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.textView_stt)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.textView_name)).getText().toString());
            assertEquals(rows[i][2], ((TextView) row.findViewById(R.id.textView_diem)).getText().toString());
            assertEquals(rows[i][3], ((ProfilePictureView) row.findViewById(R.id.profilePicture_i)).getProfileId());
        }

        // With the server stopped, the list is set but empty and the puzzle still works; nothing
        // was stored in this test, so index 0's answer, red, is accepted.
        TestApp.stopServer();
        TwoPicsOneWordActivity offline = launch();
        TestApp.idleUntil(() -> offline.lv_xephang.getAdapter() != null);
        assertEquals(0, offline.lv_xephang.getAdapter().getCount());
        offline.edt_dapan.setText("red");
        offline.bt_kiemtra.performClick();
        assertEquals(ResultTrueActivity.class.getName(),
                shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }
}
