package bridaren.picstoword.twopicsoneword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(TwoPicsOneWordActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(TwoPicsOneWordActivity.class, launch).setup().get();
    }

    @Test
    public void launcherShowsStoredPuzzleFreeRubyWayAndRanking() throws Exception {
        TestApp.storeEncrypted("KEY_LINKDOWMLOAD_XYZ_Q", 1);
        TwoPicsOneWordActivity activity = launch();

        assertEquals(R.drawable.p2_a, shadowOf(activity.iv_hinh1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.p2_b, shadowOf(activity.iv_hinh2.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.edt_dapan.getVisibility());
        assertEquals(View.VISIBLE, activity.bt_kiemtra.getVisibility());
        activity.bt_getruby.performClick();
        assertEquals(GetFreeRubyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestApp.idleUntil(() -> activity.lv_xephang.getAdapter() != null);
        assertEquals(3, activity.lv_xephang.getAdapter().getCount());
    }
}
