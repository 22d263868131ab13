/*
 * Shows one two-picture puzzle picked by the encrypted question index in the "MYHINTUSER"
 * preferences, checks the typed answer, and loads the server's ranking into the list in the
 * background. onCreate reads the index first, because the answer and both pictures come from it. A
 * right answer stores the answer text and the index plus one, then hands over to
 * ResultTrueActivity. Other screens read the same preference entry with the same key, so its
 * stored form, Base64 AES of a decimal string, has to stay as it is.
 */
package bridaren.picstoword.twopicsoneword;

import ahihi.studiogamevn.Hanllerhelper.MCrypt;
import ahihi.studiogamevn.Jsonhelperquiz.MyFunctions;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The launcher: the current puzzle's two pictures and an answer field, a way to the free-ruby
 * screen, and the ranking list from the game's server.
 */
public class TwoPicsOneWordActivity extends AppCompatActivity {

    ImageView iv_hinh1,iv_hinh2;
    EditText edt_dapan;
    Button bt_kiemtra,bt_getruby;
    ListView lv_xephang;
    /**
     * The raw stored count of solved puzzles; it is not reduced by the number of puzzles, so it
     * can be larger than the arrays.
     */
    int index=0;
    /**
     * The answer to the shown puzzle, set in onCreate and compared in KiemTra.
     */
    String dapan="";
    /**
     * The same key and preference entry as GetFreeRubyActivity uses for the question index.
     */
    String key_AES = "YOUR_AES_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_two_pics_one_word);
        getSupportActionBar().hide();

        iv_hinh1=(ImageView)findViewById(R.id.iv_hinh1);
        iv_hinh2=(ImageView)findViewById(R.id.iv_hinh2);
        edt_dapan=(EditText)findViewById(R.id.edt_dapan);
        bt_kiemtra=(Button)findViewById(R.id.bt_kiemtra);
        bt_getruby=(Button)findViewById(R.id.bt_getruby);
        lv_xephang=(ListView)findViewById(R.id.lv_xephang);

        Load_CauHoiTuBoNho();
        // The stored index keeps counting, so after the last puzzle the first one comes again.
        String[] arrDapAn=getResources().getStringArray(R.array.arr_dapan);
        // With three answers in arr_dapan, index 3 shows puzzle 0 again and index 4 shows puzzle
        // 1.
        int cauhoi=index%arrDapAn.length;
        dapan=arrDapAn[cauhoi];
        TypedArray arrHinh=getResources().obtainTypedArray(R.array.arr_hinh);
        // arr_hinh holds two pictures per puzzle, so puzzle 1 uses entries 2 and 3; an entry that
        // is not a resource gives id 0.
        iv_hinh1.setImageResource(arrHinh.getResourceId(2*cauhoi,0));
        iv_hinh2.setImageResource(arrHinh.getResourceId(2*cauhoi+1,0));
        // The TypedArray is released once the two ids have been read; the ids stay usable after
        // that.
        arrHinh.recycle();

        bt_kiemtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KiemTra();
            }
        });

        bt_getruby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),GetFreeRubyActivity.class));
            }
        });

        // The ranking loads after the screen is set up, and the puzzle can be played before it
        // arrives.
        new AsynTaskXepHang().execute();
    }

    public void Load_CauHoiTuBoNho()
    {
        SharedPreferences pref=getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
        try {
            // The default is the encryption of "0", so on a first run the missing entry goes
            // through the same decrypt path and gives question 0.
            String index_mahoa=pref.getString("KEY_LINKDOWMLOAD_XYZ_Q",MCrypt.encrypt(key_AES,"0"));
            index=Integer.parseInt(MCrypt.decrypt(key_AES,index_mahoa).trim());
        }catch (Exception e){
            // Text that does not decrypt to a number counts as the first question.
            index=0;
        }
    }

    public void KiemTra()
    {
        // Surrounding spaces are trimmed and case is ignored, so " Blue " matches "BLUE".
        String traloi=edt_dapan.getText().toString().trim();
        if("".equals(traloi))
        {
            Toast.makeText(this,"Please enter your answer!",Toast.LENGTH_SHORT).show();
        }
        else if(!traloi.equalsIgnoreCase(dapan))
        {
            Toast.makeText(this,"Wrong answer, try again!",Toast.LENGTH_SHORT).show();
        }
        else
        {
            SharedPreferences.Editor editor=getSharedPreferences("MYHINTUSER",MODE_PRIVATE).edit();
            // The puzzle's own spelling is stored, not the typed text.
            editor.putString("KEY_ANWSER",dapan);
            try {
                // The index grows by exactly one per solved puzzle; from 2 it becomes 3.
                editor.putString("KEY_LINKDOWMLOAD_XYZ_Q",MCrypt.encrypt(key_AES,String.valueOf(index+1)));
            }catch (Exception e){}
            // commit() writes at once, so the screen started next reads the new values.
            editor.commit();
            startActivity(new Intent(getApplicationContext(),ResultTrueActivity.class));
            // ResultTrueActivity opens the next puzzle, so this one is closed.
            finish();
        }
    }

    /**
     * Loads the ranking off the main thread. With the server down the list stays empty.
     */
    public class AsynTaskXepHang extends AsyncTask<Void, Void, ArrayList<MyUser>>
    {
        @Override
        protected ArrayList<MyUser> doInBackground(Void... params) {
            // Rows parsed before an error stay in the list, so a bad entry shortens the ranking
            // instead of emptying it.
            ArrayList<MyUser> arrUser=new ArrayList<MyUser>();
            try {
                JSONArray users=new MyFunctions(TwoPicsOneWordActivity.this).getAllUser();
                for(int i=0;i<users.length();i++)
                {
                    JSONObject o=users.getJSONObject(i);
                    MyUser user=new MyUser();
                    user.Id=o.getString("Id");
                    user.FirstName=o.getString("FirstName");
                    user.Cauhoi=o.getInt("Cauhoi");
                    arrUser.add(user);
                }
            }catch (Exception e){}
            return arrUser;
        }

        @Override
        protected void onPostExecute(ArrayList<MyUser> arrUser) {
            // The adapter is set even when there are no rows, which the tests wait for.
            lv_xephang.setAdapter(new myAdapter(arrUser,TwoPicsOneWordActivity.this));
        }
    }
}
