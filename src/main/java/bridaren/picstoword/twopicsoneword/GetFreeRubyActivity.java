/*
 * Lets the player earn rubies in three ways: installing a promoted game from the store for 100,
 * sharing a store link through a Facebook share dialog for 100, and watching Unity Ads videos for
 * 20 each, up to a stored limit. All state lives in the "MYHINTUSER" preferences, and each reward
 * path re-reads the score from there before adding and commits it back, so the shown count follows
 * the stored one. The install reward spans a round trip: CaiDGame opens the store and sets
 * trangthai, then onResume checks whether the package can be launched. The promoted link comes
 * from a background task and can change the install button's visibility after onCreate has set it.
 */
package bridaren.picstoword.twopicsoneword;

import ahihi.studiogamevn.Hanllerhelper.ConnectionDetector;
import ahihi.studiogamevn.Hanllerhelper.MCrypt;
import ahihi.studiogamevn.Jsonhelperquiz.MyFunctions;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdView.Type;
import com.facebook.share.Sharer;
import com.facebook.share.Sharer.Result;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;

public class GetFreeRubyActivity extends AppCompatActivity {

	static final String FB_NA_ID = "YOUR_FB_PLACEMENT_ID";
	static final String UNITY_ID= "YOUR_UNITY_GAME_ID";
	
	Button bt_cd,bt_sharegame,bt_reward_unityads,bt_gamekhac;
	TextView tv_ruby;
	/**
	 * Holds the two-second timer that delays the install reward dialog in AddRubyCDApp.
	 */
	CountDownTimer checkgio;
	/**
	 * Working copy of the ruby count shown in tv_ruby; reward paths reload it from preferences,
	 * add to it, then save it, rather than trusting this field.
	 */
	int score=0;
	/**
	 * installapp mirrors KEY_CDAPP, meaning an install has already been rewarded; issharegame
	 * mirrors KEY_SHARE_APP, meaning a share has already been rewarded.
	 */
	Boolean installapp=false,isrategame=false,issharegame=false;
	Boolean issound = true;
	MediaPlayer soundclick;
	/**
	 * Completed-video count, mirrored from KEY_LINKADS and re-read before each use.
	 */
	int viewadsunity=0;
	private CallbackManager callbackManager;
    ConnectionDetector cd ;
    /**
     * trangthai is 1 while a store page opened by CaiDGame awaits an install check in onResume,
     * otherwise 0; index is the stored value from Load_CauHoiTuBoNho that gates the install
     * button.
     */
    int number_iv = 0,trangthai = 0,index=0;
    /**
     * Shared by every MCrypt call here, so saved score and index values are read back with the
     * same key they were written with.
     */
    String key_AES = "YOUR_AES_KEY";
    /**
     * Fallback store link used when nothing is stored under KEY_LINKAPP.
     */
    String macdinh = "market://details?id=com.example.picstoword.twopicsoneword";
    /**
     * linkapp is the promoted link currently offered, filled by AsynTaskLinkCDGame and left empty
     * if that fetch fails; linklaytudata is the link of the last rewarded install, read from
     * KEY_LINKAPP.
     */
    String linkapp ="",linklaytudata = "";
    MyFunctions myfunctions ;  
    /**
     * This single listener is passed to UnityAds.initialize and gets every video callback.
     */
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);	
        
        // The SDK and CallbackManager must exist before share_Fb registers its share callback
        // against callbackManager.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();

        UnityAds.initialize(this, UNITY_ID, unityAdsListener);
        
    	setContentView(R.layout.activity_get_free_ruby);
    	getSupportActionBar().hide();
    	bt_cd = (Button)findViewById(R.id.button_cd_game);
    	
    	bt_sharegame = (Button)findViewById(R.id.button_sharegame);
    	bt_reward_unityads = (Button)findViewById(R.id.button_reward_unityads);
    	bt_gamekhac = (Button)findViewById(R.id.button_gamekhac);
    	tv_ruby = (TextView)findViewById(R.id.tv_ruby);
    	
    	// These fields are read before the display and button methods below, which decide on them.
    	SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
    	installapp = pref.getBoolean("KEY_CDAPP", false);
    	linklaytudata= pref.getString("KEY_LINKAPP", macdinh);
    	issound = pref.getBoolean("KEY_ISSOUND", true);
    	issharegame = pref.getBoolean("KEY_SHARE_APP", false);
    	soundclick = MediaPlayer.create(GetFreeRubyActivity.this, R.raw.soundclick);
    	cd = new ConnectionDetector(GetFreeRubyActivity.this);
    	// The index has to be loaded before SetBackgroundCDapp, which keeps the install button
    	// hidden while index is 9 or less.
    	Load_RubyTuBoNho();
    	Load_CauHoiTuBoNho();
    	
    	tv_ruby.setText(""+score);
    	TinhNgaySetBackground();
    	SetBackgroundCDapp();
    	
    	ShowNativeFBAds();
    	// Fetches the promoted link off the main thread; an exception while starting it is
    	// swallowed, leaving linkapp empty and the button as SetBackgroundCDapp just set it.
    	try { AsynTaskLinkCDGame task = new AsynTaskLinkCDGame();
        	task.execute();}catch(Exception e){}
    	
    	bt_cd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	CDGame();
                		                
            }
        });
    	
    	bt_sharegame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareGame();
			}
		});
     
     bt_reward_unityads.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowUnityAds();
			}
		});
     
     bt_gamekhac.setOnClickListener(new View.OnClickListener() {
 		
 		@Override
 		public void onClick(View v) {
 			GameKhac();
 		}
 	});
    }
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	  super.onActivityResult(requestCode, resultCode, data);
	  // Forwarding here is what lets the share callback registered in share_Fb receive onSuccess,
	  // onCancel or onError; without it no share reward is paid.
	  callbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player comes from onCreate; releasing it frees the audio resource when the screen
		// closes.
		if(soundclick!=null)
		{
			soundclick.release();
		}
	}
	
	@Override
    public void onBackPressed() {              
        super.onBackPressed();
    }
	 
	@Override
	protected void onResume() {
		// trangthai was set when the store page opened. It stays 1 until the install is
		// rewarded, so every resume before that re-checks the install.
		if(trangthai==1)
		{
			AddRubyCDApp();
		}
		// The score is reloaded from storage because a video reward or another screen may have
		// changed it while this one was paused.
		Update_Ruby();
		SetBackgroundCDapp();
		TinhNgaySetBackground();
		super.onResume();
	}
	
	public void Load_CauHoiTuBoNho()
	{
		try{
		SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
		
			// A missing key falls back to an encrypted "0", so a fresh install reads index 0. If
			// the stored text decrypts but doesn't parse, the inner catch parses the default
			// instead; if encrypting or decrypting throws, the outer catch leaves index unchanged.
			String index_default = MCrypt.encrypt(key_AES, "0");
			String index_laytushare = pref.getString("KEY_LINKDOWMLOAD_XYZ_Q", index_default);
			String index_giaima = MCrypt.decrypt(key_AES,index_laytushare);
			try
			{
				index = Integer.parseInt(index_giaima.trim());
			}
			catch(Exception e)
			{
				String index_giaima_default = MCrypt.decrypt(key_AES,index_default);
				index = Integer.parseInt(index_giaima_default.trim());
			}
		}catch(Exception e)
		{
			
		}
			
	}
	
	public void Load_RubyTuBoNho()
	{
		try 
        {
            SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
            // Same fallbacks as the index loader, with a default of 100, so a first run shows 100
            // rubies.
            String score_default        = MCrypt.encrypt(key_AES, "100");
            String score_laytushare = pref.getString("KEY_LINKDOWMLOAD_ABC_KT",score_default);
            String score_giaima = MCrypt.decrypt(key_AES,score_laytushare);
            try
            {
            	score = Integer.parseInt(score_giaima.trim());
            }
            catch(Exception e)
            {
            	 String score_giaima_default = MCrypt.decrypt(key_AES,score_default);
            	 score = Integer.parseInt(score_giaima_default.trim());
            }
        } 
        catch (Exception e) {}	
		
	}
	
	public void Save_RubyXuongBoNho()
	{
		 SharedPreferences luuch = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
        Editor editor = luuch.edit();
        try
        {
        		String score_can_mahoa = String.valueOf(score);
                String score_mahoa = MCrypt.encrypt(key_AES, score_can_mahoa);
                editor.putString("KEY_LINKDOWMLOAD_ABC_KT",score_mahoa);
        }catch(Exception e){}
        	// The plain integer copy is written under its own key even when encryption fails, but
        	// the loaders read only the encrypted key. commit writes synchronously, so an
        	// immediate reload sees the new score.
        	editor.putInt("KEY_RUBY_SCORE", score);
        	editor.commit();
		
	}
   
    private void Update_Ruby()
    {
    	Load_RubyTuBoNho();
    	tv_ruby.setText(""+score);
    }

	/**
	 * Example: index 12, installapp true, stored link "...id=a.b" and fetched linkapp "...id=a.b"
	 * gives a hidden button; if the fetch returns "...id=c.d" instead, the button shows again,
	 * offering a new game to install.
	 */
	private void SetBackgroundCDapp()
	{
		if(index>9)
		{
			if(installapp==false)
			{
				bt_cd.setVisibility(View.VISIBLE);
				bt_cd.setBackgroundResource(R.drawable.button_cd_effect);
			}
			else
			{
			
				if(!"".equals(linkapp))
				{
					if(linklaytudata.equalsIgnoreCase(linkapp))
					{
						bt_cd.setVisibility(View.GONE);
					}
					else
					{
						bt_cd.setVisibility(View.VISIBLE);
						bt_cd.setBackgroundResource(R.drawable.button_cd_effect);
					}
				}
				else
				{
					// With no fetched link yet, the stored link is adopted so CaiDGame and
					// CheckCDGame have a link; a successful fetch later overwrites it.
					linkapp = linklaytudata;
					bt_cd.setVisibility(View.GONE);
				}				
				
			}
		}
		else
		{
			bt_cd.setVisibility(View.GONE);
		}
		
	}
	
	private void CaiDGame()
	{
		// Install state and score are reloaded because the copies taken in onCreate may be stale.
		SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
    	installapp = pref.getBoolean("KEY_CDAPP", false);
    	linklaytudata= pref.getString("KEY_LINKAPP", macdinh);
    	Load_RubyTuBoNho();
    	// Without a fetched link this falls back to the last rewarded link or, on a first run, the
    	// default store link.
    	if("".equals(linkapp))
    	{
    		linkapp = linklaytudata;
    	}
    	if(installapp==false)
    	{
    		 Uri uri = Uri.parse(linkapp);                      
             Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
             try 
             {
           	  
                 startActivity(myAppLinkToMarket);
                 // Set only after the store actually opened; onResume then calls AddRubyCDApp on
                 // each return until the package is found.
                 trangthai = 1;
             } 
             catch (ActivityNotFoundException e) 
             {
                 Toast.makeText(GetFreeRubyActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
             }
    		
    	}
    	else
    	{
    		// A link equal to the rewarded one means nothing new to install, so a dialog replaces
    		// the store trip and the button is hidden.
    		if(linklaytudata.equalsIgnoreCase(linkapp))
			{
    			AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
                alertDialogBuildertb1.setTitle("Install Game");
                alertDialogBuildertb1.setIcon(R.drawable.ic_appgame);
                alertDialogBuildertb1.setMessage("You have done Install Game. Please come back later with new game.").setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                                            int id) {

                                            dialog.cancel();

                                    }

					});
                AlertDialog alertDialog1 = alertDialogBuildertb1.create();
                if(!isFinishing())
                {
                	alertDialog1.show();
                }
                bt_cd.setVisibility(View.GONE);
			}
			else
			{
				
				 Uri uri = Uri.parse(linkapp);                      
	             Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
	             try 
	             { 
	            	 startActivity(myAppLinkToMarket);
	                 trangthai = 1;
	             } 
	             catch (ActivityNotFoundException e) 
	             {
	                 Toast.makeText(GetFreeRubyActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
	             }
		
			}    		
    		
    	} 
	
	}
	
	/**
	 * Only onUnityAdsFinish acts; the error, ready and start callbacks do nothing.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsError(UnityAdsError error, String message) {
			
		}

		@Override
		public void onUnityAdsFinish(String placementId, FinishState result) {
			// A skipped or failed video neither pays nor counts as a view.
			if(result!=FinishState.COMPLETED)
			{
				return;
			}
			// Counter and score are re-read from preferences before incrementing so the reward
			// adds to the stored values, not to copies loaded earlier. Example: stored score 240
			// becomes 260 and is saved, then Update_Ruby reloads and shows it.
			SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
	    	viewadsunity = pref.getInt("KEY_LINKADS", 0);
	    	Load_RubyTuBoNho();
	    	// Every completed video counts one view and adds 20. ShowUnityAds
	    	// stops offering videos once this counter reaches 16.
	    	viewadsunity++;
	    	score +=20;
	    	SharedPreferences luuch = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
	        Editor editor = luuch.edit();
	        editor.putInt("KEY_LINKADS", viewadsunity);
			editor.commit();
	        Save_RubyXuongBoNho();
	        Update_Ruby();
	        Toast.makeText(GetFreeRubyActivity.this, "You have received +20 RUBY for watch video",Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onUnityAdsReady(String placementId) {
			
		}

		@Override
		public void onUnityAdsStart(String placementId) {
			
		}
		
		
		
	}
	
	public void CDGame()
	{
		if(issound)
		{
			// Rewinding a click sound that is still playing lets rapid clicks restart it instead
			// of being ignored.
			if(soundclick.isPlaying())soundclick.seekTo(0);
			soundclick.start();
		}		
		CaiDGame();
	}
	
	private Boolean CheckCDGame(String linkapp)
	{
			// the package name is the part of the store link after the last '='
			String packageName =linkapp.substring(linkapp.lastIndexOf("=")+1, linkapp.length()).trim();
			Intent mIntent = getPackageManager().getLaunchIntentForPackage(packageName);
			if(mIntent!=null)
			{
				return true;
			}		
		return false;
	}
	
	public void AddRubyCDApp()
	{
		// Checks linkapp, the same link CaiDGame opened in the store.
		if(CheckCDGame(linkapp))
		{
			// Resetting trangthai stops later resumes from re-checking; storing KEY_CDAPP and
			// KEY_LINKAPP makes SetBackgroundCDapp and CaiDGame treat this link as done.
			trangthai=0;
			score+=100;
			Save_RubyXuongBoNho();
			SharedPreferences luuch = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
	        Editor editor = luuch.edit();
	        editor.putBoolean("KEY_CDAPP", true);
			editor.putString("KEY_LINKAPP", linkapp);		
			editor.commit();	
			// Waits two seconds, with onTick doing nothing, before the reward dialog; the score is
			// already saved, and the dialog's OK hides the button and refreshes the display.
			checkgio = new CountDownTimer(2000,1000) {				
			@Override
			public void onTick(long millisUntilFinished) {
				
			}			
			@Override
			public void onFinish() {
				final AlertDialog.Builder alertDialogBuildertb_intall = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
			    alertDialogBuildertb_intall.setTitle("Award Ruby");
		        alertDialogBuildertb_intall.setIcon(R.drawable.ic_appgame);		                 
		        alertDialogBuildertb_intall.setMessage("You have received +100 RUBY for Install Game").setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {						

							dialog.cancel();
							bt_cd.setVisibility(View.GONE);
							Update_Ruby();
						}					
					});
		        AlertDialog alertDialog_install = alertDialogBuildertb_intall.create();
				 if(!isFinishing())
                 {
					 alertDialog_install.show();
		        }
				
			}
		}.start();
		}		
		
		else
		{
			// Shown on each resume while trangthai stays 1 and the package still has no launch
			// intent.
			Toast.makeText(GetFreeRubyActivity.this, "Sorry, You must completed Install The Game. Try Again!",Toast.LENGTH_SHORT).show();
		}
	}
	
	public void ShareGame()
	{
		if(issound)
		{
			if(soundclick.isPlaying())soundclick.seekTo(0);
			soundclick.start();
		}
		
		// The connection check comes first; a share is offered only while issharegame is false,
		// otherwise the limit dialog's OK also switches the button to its finished background.
		if(cd.isConnectingToInternet())
		{
			if(issharegame==false)
			{
				share_Fb();
			}
			else
			{
				AlertDialog.Builder alertDialogBuildertb1 = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
				alertDialogBuildertb1.setTitle("Share Game");
				alertDialogBuildertb1.setIcon(R.drawable.ic_appgame);		                 
				alertDialogBuildertb1.setMessage("Share game daily limit. Please come back tomorrow!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
															int id) {

									dialog.cancel();
									bt_sharegame.setBackgroundResource(R.drawable.bt_sharegame_end);
									}
							});
				AlertDialog alertDialog1 = alertDialogBuildertb1.create();
				if(!isFinishing())
                {
					alertDialog1.show();
                }
			}
		}
		else
		{
			AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
			alertDialogBuildertb2.setTitle("Share Game");
			alertDialogBuildertb2.setIcon(R.drawable.ic_appgame);		                 
			alertDialogBuildertb2.setMessage("Sorry, Please make sure you can connect to Internet").setPositiveButton("OK! Check Now", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
														int id) {

								dialog.cancel();
								}
						});
			AlertDialog alertDialog2 = alertDialogBuildertb2.create();
			if(!isFinishing())
            {alertDialog2.show();}
		}
	}
	
	protected  void share_Fb() {
    	ShareDialog shareDialog;
        
    	// The dialog is shown only when it can display link content; the callback is registered
    	// either way, and only onSuccess pays the reward.
    	shareDialog = new ShareDialog(this);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkcontent = new ShareLinkContent.Builder()            
            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.picstoword.twopicsoneword"))
            .build();
        shareDialog.show(linkcontent);
        }
        shareDialog.registerCallback(
        		callbackManager,
        	    new FacebookCallback<Sharer.Result>() {

					@Override
					public void onCancel() {
						Toast.makeText(GetFreeRubyActivity.this, "You don't have complete share game, Please try again!",Toast.LENGTH_SHORT).show();										    	
					}

					@Override
					public void onSuccess(Result result) {
						AddRuby_ShareGame();
					}
		
					@Override
					public void onError(FacebookException exception) {
						Toast.makeText(GetFreeRubyActivity.this, "You don't have complete share game, Please try again!",Toast.LENGTH_SHORT).show();
						
					}
        	}); 
        
    }
	
	public void AddRuby_ShareGame()
	{
		// The score is reloaded first so the 100 is added to the stored value. KEY_SHARE_APP is
		// committed so TinhNgaySetBackground reports the share as used on later loads.
		Load_RubyTuBoNho();
		score+=100;
		SharedPreferences luuch = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
        Editor editor = luuch.edit();
        editor.putBoolean("KEY_SHARE_APP", true);
		editor.commit();
		Save_RubyXuongBoNho();
		AlertDialog.Builder alertDialogBuildertb = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
        alertDialogBuildertb.setTitle("Award Ruby");
        alertDialogBuildertb.setIcon(R.drawable.ic_appgame);		                 
        alertDialogBuildertb.setMessage("You have received +100 RUBY for share game!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
												int id) {

								dialog.cancel();
								bt_sharegame.setBackgroundResource(R.drawable.bt_sharegame_end);
						}
				});
        AlertDialog alertDialog = alertDialogBuildertb.create();
        if(!isFinishing())
        {alertDialog.show();}
	}
	
	private void TinhNgaySetBackground()
	{
		// Reloads issharegame and picks the share button background; it runs in onCreate and each
		// onResume, which is how ShareGame learns of a share rewarded earlier.
		SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
    	issharegame = pref.getBoolean("KEY_SHARE_APP", false);
    	if(issharegame==true)
    	{
    		bt_sharegame.setBackgroundResource(R.drawable.bt_sharegame_end);
    	}
    	else
    	{
    		bt_sharegame.setBackgroundResource(R.drawable.button_sharegame_effect);
    	}
	}
	
	
	public void ShowUnityAds()
	{
		if(issound)
		{
			if(soundclick.isPlaying())soundclick.seekTo(0);
			soundclick.start();
		}
		
		SharedPreferences pref = getSharedPreferences("MYHINTUSER",MODE_PRIVATE);
    	// The counter is read fresh on each click. A video plays only with a connection, a ready
    	// ad and fewer than 16 completed views; an unready ad and a reached limit give the same
    	// no-video dialog.
    	viewadsunity = pref.getInt("KEY_LINKADS", 0);

		if(cd.isConnectingToInternet())
		{
			if (UnityAds.isReady() && viewadsunity<16)
			{
				UnityAds.show(this);
			}
			else
			{
				AlertDialog.Builder alertDialogBuildertb = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
				alertDialogBuildertb.setTitle("Watch Video !");
				alertDialogBuildertb.setIcon(R.drawable.ic_appgame);		                 
				alertDialogBuildertb.setMessage("Sorry, there is no video to watch right now, please come back later.").setPositiveButton("Close", new DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
														int id) {
						
										dialog.cancel();
						
									}					
						});
				AlertDialog alertDialog = alertDialogBuildertb.create();
				if(!isFinishing())
                {alertDialog.show();}
			}
		}
		else
		{
			AlertDialog.Builder alertDialogBuildertb2 = new AlertDialog.Builder(GetFreeRubyActivity.this,AlertDialog.THEME_HOLO_LIGHT );
			alertDialogBuildertb2.setTitle("Watch Video !");
			alertDialogBuildertb2.setIcon(R.drawable.ic_appgame);		                 
			alertDialogBuildertb2.setMessage("Sorry, Please make sure you can connect to internet").setPositiveButton("Close", new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
														int id) {

								dialog.cancel();
								}
						});
			AlertDialog alertDialog2 = alertDialogBuildertb2.create();
			if(!isFinishing())
            {alertDialog2.show();}
		}			
	}
	
	public void GameKhac()
	{
		if(issound)
		{
			// Unlike the other buttons, this sound is started without rewinding, after a null
			// check on the player.
			if(soundclick!=null)
			{
				soundclick.start();
			}
		}
	   		// Opens store search results; without a store app a toast is shown instead.
	   		Uri uri = Uri.parse("market://search?q=example+developer");                      
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try 
        {
            startActivity(myAppLinkToMarket);
        } 
        catch (ActivityNotFoundException e) 
        {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
	}
	
	public void ShowNativeFBAds()
	{
		// When the ad loads, a 100-height template is rendered into native_ad_container; load
		// errors are ignored, leaving the container empty.
		final NativeAd nativeAd = new NativeAd(this,FB_NA_ID);
		nativeAd.setAdListener(new AdListener() {

        @Override
        public void onError(Ad ad, AdError adError) {
            // Ad error callback
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ad loaded callback
        	View adView = NativeAdView.render(GetFreeRubyActivity.this, nativeAd, Type.HEIGHT_100);
            LinearLayout nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
            nativeAdContainer.addView(adView);
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // Ad impression logged callback
        }
    });

// Request an ad
nativeAd.loadAd();
	}
	
	/**
	 * doInBackground reads the "linkhaipicsmotword" entry of the fetched links into linkapp, and
	 * any failure leaves linkapp as it was; onPostExecute runs on the main thread and re-evaluates
	 * the install button against the new link.
	 */
	public class AsynTaskLinkCDGame  extends AsyncTask<Void, Void,Void >
	  {
	
	    	@Override
	    	protected Void doInBackground(Void... params) {
	    		try
	    		{ 
	    			myfunctions = new MyFunctions(GetFreeRubyActivity.this);
	    			linkapp = myfunctions.getAllLink().getString("linkhaipicsmotword");
	    			
	    		}
	    		catch(Exception e)
	    		{
	    			
	    		}
	    		return null;
	    	}
	    	
	    	@Override
	    	protected void onPostExecute(Void result) {
	    		SetBackgroundCDapp();
	    		super.onPostExecute(result);
	    		
	    	}
	     }
}
