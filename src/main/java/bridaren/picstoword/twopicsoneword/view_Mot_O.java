/*
 * Holds a row's child views, found once when the row is inflated, so recycled rows skip the
 * lookups.
 */
package bridaren.picstoword.twopicsoneword;

import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

public class view_Mot_O {
    TextView textview_stt,textview_FirstLastName,textview_sodiem,textview_cauhoi;
    ProfilePictureView  Profilepicture_i;
    ImageView iv_huychuong;
}
