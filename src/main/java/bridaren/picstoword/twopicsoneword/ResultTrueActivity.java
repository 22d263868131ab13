/*
 * Shows the screen after a correct answer. It reads the stored answer and the sound setting from
 * shared preferences, picks one random praise text with its matching picture, and animates the
 * praise. One button returns to the game activity and closes this screen; the other opens a share
 * chooser. Both play a click sound when sound is on. A Google banner is requested first, and a
 * Facebook banner built in code is loaded only if that request fails; the lifecycle callbacks
 * pause, resume and release the ad views and the click player that onCreate sets up.
 */
package bridaren.picstoword.twopicsoneword;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResultTrueActivity extends AppCompatActivity {

    Button bt_choitiep,bt_khoeban;
    ImageView iv_chucmung;
    TextView tvloichuc,tv_dapancuoicung;
    String dapan="";
    MediaPlayer  soundclick;
    Boolean issound=true;

    /**
     * Praise texts are paired by index with the pictures in arrIMGCM, and both hold six entries,
     * so indices 0 to 5 are valid.
     */
    String [] loichucNN={"EXCELLENT!","AWESOME!","CONGRATULATION","PERFECT!","EXACTLY!","Good Job!"};
    int[] arrIMGCM={R.drawable.e_1,R.drawable.e_2,R.drawable.e_3,R.drawable.e_4,R.drawable.e_5,R.drawable.ic_chucmungvui};

    /**
     * These are inclusive bounds for the random index, so maxi must stay below the length of both
     * arrays above.
     */
    int min = 0;
    int maxi = 5;
    Animation animhoatHinh;

    RelativeLayout adViewContainer_2pics1word_result;
    private AdView adview_2pics1word_result;
    private com.facebook.ads.AdView fadview_2pics1word_result;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_result_true);
        getSupportActionBar().hide();

        bt_choitiep=(Button)findViewById(R.id.bt_choitiep);
        bt_khoeban=(Button)findViewById(R.id.bt_khoeban);
        tvloichuc=(TextView)findViewById(R.id.tvloichuc);
        tv_dapancuoicung=(TextView)findViewById(R.id.tv_dapancuoicung);
        iv_chucmung=(ImageView)findViewById(R.id.iv_image_result);


        // The player is created once here, reused by both button handlers and released in
        // onDestroy.
        soundclick = MediaPlayer.create(getApplicationContext(), R.raw.soundclick);

        // When a key is absent, the answer text shows empty and sound stays on.
        SharedPreferences pref=getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
        dapan=pref.getString("KEY_ANWSER","");
        issound=pref.getBoolean("KEY_ISSOUND",true);

        // Math.random() is below 1, so scaling by 6 and truncating gives 0 to 5. For example, 0.9
        // gives 5.4, which truncates to index 5 and shows "Good Job!" with its picture.
        int random = min + (int) (Math.random() * ((maxi - min) + 1));
        tvloichuc.setText(loichucNN[random]);
        iv_chucmung.setImageResource(arrIMGCM[random]);
        tv_dapancuoicung.setText(dapan);
        animhoatHinh= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoomout);
        tvloichuc.startAnimation(animhoatHinh);

        Set_font();

        // This must run after setContentView because it looks up the ad views in the inflated
        // layout.
        LoadBannerAds();

        bt_choitiep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiTiep();
            }
        });

        bt_khoeban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               KhoeBan();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // findViewById returns null when the id is absent from the layout, so the check guards
        // these calls.
        if(adview_2pics1word_result!=null){
            adview_2pics1word_result.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(adview_2pics1word_result!=null){
            adview_2pics1word_result.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys both banners and frees the click player's native resources; the player cannot
        // be started after release.
        if(adview_2pics1word_result!=null){
            adview_2pics1word_result.destroy();
        }
        if(fadview_2pics1word_result !=null){
            fadview_2pics1word_result.destroy();
        }
        if(soundclick!=null){
            soundclick.release();
        }
    }


    public void Set_font()
    {
        // If the font asset cannot be loaded, the exception is dropped and the views keep their
        // default typeface.
        try {
            Typeface typeface= Typeface.createFromAsset(getAssets(),"fonts/DynoBold.ttf");
            tvloichuc.setTypeface(typeface);
            tv_dapancuoicung.setTypeface(typeface);
            bt_choitiep.setTypeface(typeface);
            bt_khoeban.setTypeface(typeface);
        }catch (Exception c){}

    }

    public void ChoiTiep()
    {
        if(issound){
            // A click that is still playing is rewound, so a quick second tap replays it from the
            // start.
            if(soundclick.isPlaying()){soundclick.seekTo(0);}
            soundclick.start();
        }
        Intent i_choitiep=new Intent(getApplicationContext(),TwoPicsOneWordActivity.class);
        startActivity(i_choitiep);
        // Finishing removes this result screen from the back stack, so Back from the game does not
        // land here.
        finish();
    }


    public void KhoeBan()
    {
        if(issound){
            if(soundclick.isPlaying()){soundclick.seekTo(0);}
            soundclick.start();
        }
     
      // Any exception from building or starting the share is swallowed, which leaves this screen
      // open.
      try {
          shareAppLink();
                }catch (Exception p){}
    }

    private void shareAppLink() {
        String urlToShare = "https://play.google.com/store/apps/details?id=bridaren.picstoword.twopicsoneword";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, "Play Game 2 Pics 1 Word with me!");
        share.putExtra(Intent.EXTRA_TEXT, urlToShare);
        // The chooser lists every app that accepts plain text.
        startActivity(Intent.createChooser(share, "Share Game to your Friends !"));
    }

    public  void   LoadBannerAds(){
        adview_2pics1word_result=(AdView)findViewById(R.id.adView_2picstoword_result);
        adViewContainer_2pics1word_result=(RelativeLayout) findViewById(R.id.adViewContainer_2picstoword_result);
        // The Facebook banner is built and added now but loaded only from onAdFailedToLoad below.
        fadview_2pics1word_result=new com.facebook.ads.AdView(this,getString(R.string.facebook_banner_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer_2pics1word_result.addView(fadview_2pics1word_result);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adview_2pics1word_result.loadAd(adRequest);

        // The callbacks toggle visibility so that only one network's banner shows: a failure
        // switches to the Facebook container, and a success hides it.
        adview_2pics1word_result.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Hide Google ad and show Facebook ad

                adview_2pics1word_result.setVisibility(View.GONE);
                adViewContainer_2pics1word_result.setVisibility(View.VISIBLE);
                fadview_2pics1word_result.loadAd();
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {

                // Hide Facebook ad and show Google ad
                adViewContainer_2pics1word_result.setVisibility(View.GONE);
                adview_2pics1word_result.setVisibility(View.VISIBLE);
                super.onAdLoaded();

            }
        });
    }

    }
