/*
 * Feeds a ListView with one row per MyUser, showing a rank, the first name, the Cauhoi value and a
 * profile picture looked up by the user's Id. getView inflates a row only when none is recycled
 * and caches its child views in a view_Mot_O tag for reuse.
 */
package bridaren.picstoword.twopicsoneword;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.login.widget.ProfilePictureView;

import java.util.ArrayList;

public class myAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list with the caller's list, so the adapter shares that list
     * rather than copying it.
     */
    ArrayList<MyUser> arrUser =new ArrayList<MyUser>();
    Context context;
    MyUser userhientai;

    myAdapter(ArrayList<MyUser> arr,Context c) {
        context =c;
        arrUser = arr;
    }

    @Override
    public int getCount() {
        return arrUser.size();
    }

    @Override
    public Object getItem(int position) {
        return arrUser.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The context must be an Activity, because any other Context makes this cast throw.
        LayoutInflater inf = ((Activity) context).getLayoutInflater();
        view_Mot_O mot_o ;
        if (convertView == null) {
            mot_o = new view_Mot_O();
            convertView = inf.inflate(R.layout.listview_item, null);
            mot_o.textview_stt = (TextView) convertView.findViewById(R.id.textView_stt);
            mot_o.Profilepicture_i = (ProfilePictureView) convertView.findViewById(R.id.profilePicture_i);
            mot_o.textview_FirstLastName = (TextView) convertView.findViewById(R.id.textView_name);
            mot_o.textview_sodiem = (TextView) convertView.findViewById(R.id.textView_diem);



            convertView.setTag(mot_o);
        }


        else {

            mot_o = (view_Mot_O) convertView.getTag();

        }

        // The rank is position plus one, so the first row shows 1.
        mot_o.textview_stt.setText((position + 1) + "");
        mot_o.textview_FirstLastName.setText(arrUser.get(position).FirstName);
        mot_o.textview_sodiem.setText(arrUser.get(position).Cauhoi+"");
        mot_o.Profilepicture_i.setProfileId(arrUser.get(position).Id);
        return  convertView;
    }
}
