/*
 * Shows an in-game promotion page in a WebView, framed over a per-language background and scaled
 * to the screen, then hands control back to the native game when closed. onCreate reads the
 * language, orientation and game code from the launching intent, builds the views and calls
 * setupAdLayout. setupAdLayout fills the URL template with device data, encrypts its query,
 * computes one scale factor for the frame, places the WebView and two buttons, and loads the page.
 * Scripts on the page store strings in the IGP_Prefs preferences through the JSInterface bridge,
 * and the static getters read them back through the context set in the constructor.
 */
package com.solsatra.android.GAND.GloftEPHP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftEPHP.GLUtils.Device;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftEPHP.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class IGPFreemiumActivity extends Activity
{	
	/**
	 * Set true only at the end of onCreate and cleared first in closeIGP; it is static so other
	 * classes and threads can poll whether the promotion is showing.
	 */
	public static boolean running = false;
	/**
	 * Set by setupAdLayout, then mirrored from every window focus change in onWindowFocusChanged.
	 */
	public static boolean hasFocus = false;
	/**
	 * Indexed by languageIndex. The three string id arrays and the two background arrays below use
	 * the same order and also have eleven entries, so an index valid here is valid for all of
	 * them.
	 */
	public static String[] languageCodes = new String[] { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU", "TR" };
   
	private Display display;
	private RelativeLayout rootLayout;
	WebView webView;
	private RelativeLayout webContainer;
	private ImageButton menuButton, backButton;
	
	/**
	 * Only the default used when the intent has no extras; setupAdLayout overwrites it with the
	 * index it is given.
	 */
	int languageIndex = 0;
	private boolean portrait = false;
	/**
	 * Read by onKeyUp: when true, BACK steps back in the WebView history instead of closing the
	 * activity.
	 */
	boolean canGoBack = false;

    /**
     * Fallback sizes; onCreate replaces both with the display size, and setupAdLayout may shrink
     * the height.
     */
    private int screenWidth = 800;
	private int screenHeight = 480;
	
	/**
	 * setupAdLayout replaces the upper-case tokens. VERSION appears twice, and String.replace
	 * substitutes every occurrence.
	 */
	private String adUrlTemplate = "https://promo.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION&os=android&igp_rev=1005";
	private String currentUrl = "";
	
	String signalUrl = "http://signal-back.com";
	
	String gameInfoUrl = "http://promo.example/redir/android/index.php?page=gameinformation";
	String redirectUrl = "http://promo.example/redir/?from=";
	String lastRedirectUrl = null;
	
	int[] buttonLabelIds = new int[] {
		R.string.BUTTON_OK_EN,
		R.string.BUTTON_OK_FR,
		R.string.BUTTON_OK_DE,
		R.string.BUTTON_OK_IT,
		R.string.BUTTON_OK_ES,
		R.string.BUTTON_OK_JA,
		R.string.BUTTON_OK_KO,
		R.string.BUTTON_OK_ZH,
		R.string.BUTTON_OK_PT_BR,
		R.string.BUTTON_OK_RU,
		R.string.BUTTON_OK_TR,
	};
	
	int[] titleIds = new int[] {
		R.string.TITLE_EN,
		R.string.TITLE_FR,
		R.string.TITLE_DE,
		R.string.TITLE_IT,
		R.string.TITLE_ES,
		R.string.TITLE_JA,
		R.string.TITLE_KO,
		R.string.TITLE_ZH,
		R.string.TITLE_PT_BR,
		R.string.TITLE_RU,
		R.string.TITLE_TR,
	};
	
	int[] messageIds = new int[] {
		R.string.MESSAGE_EN,
		R.string.MESSAGE_FR,
		R.string.MESSAGE_DE,
		R.string.MESSAGE_IT,
		R.string.MESSAGE_ES,
		R.string.MESSAGE_JA,
		R.string.MESSAGE_KO,
		R.string.MESSAGE_ZH,
		R.string.MESSAGE_PT_BR,
		R.string.MESSAGE_RU,
		R.string.MESSAGE_TR,
	};
    
    /**
     * Landscape background drawables, one per entry of languageCodes, picked by setupAdLayout.
     */
    private int[] landscapeBackgroundIds = new int[] {
    		2130837581,
    		2130837582,
	    	2130837580,
	    	2130837583,
	    	2130837598,
	    	2130837584,
	    	2130837585,
	    	2130837579,
	    	2130837578,
	    	2130837597,
	    	2130837599,
	    };
	    /**
	     * Portrait counterpart of the landscape array, in the same language order.
	     */
	    private int[] portraitBackgroundIds = new int[] {
			2130837589,
    		2130837590,
	    	2130837588,
	    	2130837591,
	    	2130837595,
	    	2130837592,
	    	2130837593,
	    	2130837587,
	    	2130837586,
	    	2130837594,
	    	2130837596,
	    };    

	public IGPFreemiumActivity() {
		super();
		// Registers this instance as the context the static preference getters use, so those
		// getters only work once an instance has been constructed.
		SUtils.setContext(this);
	}

	/**
	 * Sends one GET without following redirects and returns the reply's Location header. It
	 * returns null when the URL is malformed, the connection fails or the reply has no such
	 * header.
	 */
	static String GetRedirectUrl(String url)
	{
		URL obj = null;
	
	    HttpURLConnection ucon = null;
	    String location = null;
	    
        try {
			obj = new URL(url);        
	        ucon = (HttpURLConnection) obj.openConnection();
	        ucon.setAllowUserInteraction(false);
	        // Needed so the redirect response itself is read; if redirects were followed, the
	        // header would come from the final page instead.
	        ucon.setInstanceFollowRedirects(false);
	        ucon.setRequestMethod("GET");
	        ucon.connect();

	        location = ucon.getHeaderField("Location");
		} catch (MalformedURLException e) {
		} catch (Exception e) {
		}
        finally{
        	// ucon is still null if the URL constructor or openConnection threw, hence the check.
        	if (ucon != null) {
        		ucon.disconnect();
        	}
        }
        
        System.gc();
        return location;
	}

	/**
	 * Must run after onCreate has created rootLayout, webContainer, webView and both buttons and
	 * has set portrait and the screen size, because all of them are read here.
	 */
	private void setupAdLayout(final int languageIndex_, final String gamecode)
	{
		hasFocus = true;

		languageIndex = languageIndex_;

		this.getSystemService( Context.TELEPHONY_SERVICE );
		String imei = Device.getDeviceId();
        String countryCode = Locale.getDefault().getCountry();
        String deviceModel = android.os.Build.MANUFACTURER + "_" + Build.MODEL;
        String firmwareVersion = android.os.Build.VERSION.RELEASE;
        
        // The ANDROID_ID fallback is used only when the model string contains kindle and the
        // device id has at most one character.
        if (deviceModel.toLowerCase().contains("kindle") && imei.length() <= 1)
		{
			imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); //use android id if no imei is available
		}
        
        // Each token is replaced wherever it appears. Spaces are then removed from the whole URL,
        // so a model such as "Foo Bar" is sent as "FooBar".
        currentUrl = adUrlTemplate.replace("LANG", languageCodes[languageIndex]);
		currentUrl = currentUrl.replace("GAME_CODE", gamecode);
		currentUrl = currentUrl.replace("COUNTRY_DETECTED", countryCode);
		currentUrl = currentUrl.replace("UDIDPHONE", imei);
		currentUrl = currentUrl.replace("DEVICE", deviceModel);
		currentUrl = currentUrl.replace("FIRMWARE", firmwareVersion);
		currentUrl = currentUrl.replace("VERSION", "1.0.0");
		currentUrl = currentUrl.replaceAll(" ", "");
		
		
		//encrypt
		currentUrl = currentUrl + "&rewards=1";
		String[] splitUrl = currentUrl.split("[?]");
		currentUrl = splitUrl[0] + "?data=" + Encrypter.crypt(splitUrl[1]) + "&enc=1";
		

		//Reduce the usable height on API 11/12 and on Kindle devices
		if (Build.VERSION.SDK_INT == 11 || Build.VERSION.SDK_INT == 12)
		{
			// The field itself is reduced, so the smaller height feeds every size computed below.
			screenHeight -= 48;
		}
	    else if (deviceModel.toLowerCase().contains("kindle"))
	    {	
	    	screenHeight -= 20;
	    }
		
		String userAgent = webView.getSettings().getUserAgentString();
		// A user agent without "mobile" is treated as a tablet.
		boolean isTablet = !userAgent.toLowerCase().contains("mobile");
		
	    // The artwork frame is 912x598 units in landscape, with the sides swapped in portrait. All
	    // later offsets and button sizes are in these units.
	    int referenceWidth = portrait ? 598 : 912;
	    int referenceHeight = portrait ? 912 : 598;

		float hRate = (float)screenWidth / referenceWidth;
		float vRate = (float)screenHeight / referenceHeight;

		// Scales a 30-unit margin to the screen. For example, a landscape 800x480 screen gives
		// hRate 800/912 ≈ 0.877 and hMargin ≈ 26, so the target width is 774; vRate 480/598 ≈
		// 0.803 gives a margin of 24 and a target height of 456.
		float hMargin = 30 * hRate;
		float vMargin = 30 * vRate;

		int referenceRealWidth = screenWidth - (int)hMargin;
		int referenceRealHeight = screenHeight - (int)vMargin;
		
		// On tablets the target becomes 67% of the screen, but never less than the reference size.
		// For example, a width of 1280 gives 857, so 912 is used.
		if (isTablet) // Larger window on tablet
		{
			int maxWidth = (int)(screenWidth * 0.67);
			referenceRealWidth = maxWidth > referenceWidth ? maxWidth : referenceWidth;
			int maxHeight = (int)(screenHeight * 0.67);
			referenceRealHeight = maxHeight > referenceHeight ? maxHeight : referenceHeight;
		}

		float r = 0;
		//reference size      
		int maxRealWidth = 0;
		int maxRealHeight = 0;
		float realHeightRate = 0;
		// Grows the scale in 0.01 steps while both scaled sides still fit, giving the largest
		// scale that keeps the aspect ratio. With the 774x456 target from above, height is the
		// limit (456/598 ≈ 0.76), so r is about 0.76 and the frame is about 693x454. If not even
		// 0.01 fits, r and both sizes stay 0.
		while ((r + 0.01f) * referenceWidth <= referenceRealWidth && (r + 0.01f) * referenceHeight <= referenceRealHeight)
		{
		    r = r + 0.01f;
		    maxRealWidth  = (int)(referenceWidth*r); 
		    maxRealHeight = (int)(referenceHeight*r);
		    realHeightRate = r;
		}
		
		int webWidth = 0;
		int webHeight = 0;

		if (portrait)
		{
			webWidth = maxRealWidth;
			webHeight = maxRealHeight;
		}
		else
		{
			webWidth = maxRealWidth;
			webHeight = maxRealHeight;
		}

		//set background image
		if (portrait)
			webContainer.setBackgroundResource(portraitBackgroundIds[languageIndex]);
		else
			webContainer.setBackgroundResource(landscapeBackgroundIds[languageIndex]);
		
		// The container takes the scaled frame size and is centered in the root layout.
		RelativeLayout.LayoutParams lpAdContainer = new RelativeLayout.LayoutParams(webWidth, webHeight);
		lpAdContainer.addRule(RelativeLayout.CENTER_IN_PARENT);

		rootLayout.addView(webContainer,lpAdContainer);

		//set webview position and size
		if (!portrait)
		{
			// The WebView is inset 24 units left and right, 93 units at the top and 19 at the
			// bottom; 24+24 = 48 and 93+19 = 112 are taken off the size. At r ≈ 0.76 that is about
			// 657x369 pixels. The same amounts are also applied as padding.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(webWidth - (int)(48 * realHeightRate), webHeight - (int)(112 * realHeightRate) );
			params.setMargins((int)(24 * realHeightRate), (int)(93 * realHeightRate), (int)(24 * realHeightRate), (int)(19 * realHeightRate));
			webView.setPadding((int)(24 * realHeightRate), (int)(93 * realHeightRate), (int)(24 * realHeightRate), (int)(19 * realHeightRate));
	        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webContainer.addView(webView,params);
		}
		else
		{
			// Portrait uses the same geometry as landscape.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(webWidth - (int)(48 * realHeightRate), webHeight - (int)(112 * realHeightRate) );
			params.setMargins((int)(24 * realHeightRate), (int)(93 * realHeightRate), (int)(24 * realHeightRate), (int)(19 * realHeightRate));
			webView.setPadding((int)(24 * realHeightRate), (int)(93 * realHeightRate), (int)(24 * realHeightRate), (int)(19 * realHeightRate));
	        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webContainer.addView(webView,params);
		}

		//set menu button
		menuButton.setBackgroundColor(Color.TRANSPARENT);
		menuButton.setImageResource(com.jaldara.lib.R.drawable.menu_bg_selected);
		menuButton.setScaleType(ImageView.ScaleType.FIT_XY);
		menuButton.setPadding(0, 0, 0 , 0);
		
		// A fixed id is required because the back button is positioned LEFT_OF this button.
		menuButton.setId(0x2694);
		menuButton.setOnTouchListener(new ButtonTouchListener(this));

		//set layout for normal button
		RelativeLayout.LayoutParams paramsButton = null;
		if (!portrait)
		{
			// Button sizes are in frame units scaled by the same r. For example, landscape 74x66
			// units at r ≈ 0.76 is about 56x50 pixels.
			paramsButton = new RelativeLayout.LayoutParams((int)((37 + 37)*realHeightRate), (int)((29 + 37)*realHeightRate));				
			paramsButton.setMargins(0, (int)(15 * realHeightRate), (int)(13 * realHeightRate), 0);
		}
		else
		{
			paramsButton = new RelativeLayout.LayoutParams((int)((36 + 33)*realHeightRate), (int)((25 + 37)*realHeightRate));
			paramsButton.setMargins(0, (int)(17 * realHeightRate), (int)(8 * realHeightRate), 0);
		}

		paramsButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		paramsButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		webContainer.addView(menuButton,paramsButton);
		
		//set back button     
		backButton.setBackgroundColor(Color.TRANSPARENT);
		backButton.setImageResource(2130837567);
		backButton.setScaleType(ImageView.ScaleType.FIT_XY);
		backButton.setPadding(0, 0, 0 , 0);
		// This button gets a different touch listener from the menu button.
		backButton.setOnTouchListener(new RewardsButtonTouchListener(this));

		//set layout for normal button
		paramsButton = null;
		if (!portrait)
		{
			paramsButton = new RelativeLayout.LayoutParams((int)((37 + 37)*realHeightRate), (int)((29 + 37)*realHeightRate));				
			paramsButton.setMargins(0, (int)(15 * realHeightRate), (int)(5 * realHeightRate), 0);
		}
		else
		{
			paramsButton = new RelativeLayout.LayoutParams((int)((36 + 33)*realHeightRate), (int)((25 + 37)*realHeightRate));
			paramsButton.setMargins(0, (int)(17 * realHeightRate), (int)(5 * realHeightRate), 0);
		}

		paramsButton.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Places the back button just left of the menu button, both along the container's top
		// edge.
		paramsButton.addRule(RelativeLayout.LEFT_OF, menuButton.getId());
		
		webContainer.addView(backButton,paramsButton);

		// The page is loaded last, once the WebView is attached and sized.
		webView.loadUrl(currentUrl);
	}
	
	/**
	 * Walks the view tree depth-first, detaching drawable callbacks and clearing background and
	 * image resources, then empties each group. Each step's exceptions are swallowed so the walk
	 * goes on.
	 */
	private void recycleView(View view_)
	{
		if (view_.getBackground() != null)
		{
			try
			{
				view_.getBackground().setCallback(null);
				view_.setBackgroundResource(0);
			}
			catch (Exception e){}
		}
		
		if (view_ instanceof ImageButton)
		{
			try
			{
				if (((ImageButton)view_).getDrawable() != null)
				{
					((ImageButton)view_).getDrawable().setCallback(null);
					((ImageButton)view_).setImageResource(0);
				}
			}
			catch (Exception e) {}
		}

		if (view_ instanceof ViewGroup)
		{		
			// Children are recycled before removeAllViews, because the loop reaches them through
			// getChildAt.
			for(int i = 0;i < ((ViewGroup)view_).getChildCount();i++)
			{
				View loopView = ((ViewGroup)view_).getChildAt(i);
				recycleView(loopView);
			}
			
			try
			{
				((ViewGroup)view_).removeAllViews();
			}
			catch (Exception e) {}
		}
	}
	
	void openLink(String dataString)
	{
		Intent linkIntent = new Intent(
				Intent.ACTION_VIEW, Uri.parse(dataString));

				PackageManager pm = getPackageManager();
				List<ResolveInfo> list = pm.queryIntentActivities(
				linkIntent, PackageManager.MATCH_DEFAULT_ONLY);

				//if not application for the intent found, try youtube
				if(list.size() == 0)
				{
					//reformat string
					dataString = dataString.replace("vnd.youtube:", "");
        		dataString = "http://www.youtube.com/watch?v=" + dataString;
        		linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataString));
				}

        startActivity(linkIntent);
	}
	
	/**
	 * Sends a plain GET and returns the body lines joined without line breaks, or null on any
	 * failure.
	 */
	static String getHttpResponse(String url)
	{
		BufferedReader in = null;
		String page = null;
		try
		{
			// A URL without a '?' makes splitUrl[1] throw, and the catch below turns that into a
			// null result.
			String[] splitUrl = url.split("[?]");
			String encryptedUrl = splitUrl[0] + "?data=" + Encrypter.crypt(splitUrl[1]) + "&enc=1";
			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);
			in = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String line = "";    
			while ((line = in.readLine()) != null)
			{
				sb.append(line);
			}

			in.close();
			page = sb.toString();
		}
		catch(Exception e)
		{
		}
		finally
		{               
			// Closes the reader when reading failed partway; after a successful read it was
			// already closed above.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}

		return page;
	}
	
	/**
	 * Returns at once; the fetch, and any use of the callback, happen in RewardsFetchTask on a new
	 * thread.
	 */
	public static void retrieveItems(int languageIndex,String gamecode, RewardsCallback callback)
	{
		new Thread(new RewardsFetchTask(gamecode, languageIndex, callback)).start();
	}
	
	public static native void nativeInit();
	
	/**
	 * Bridge exposed to page scripts as JSInterface. Each method stores its argument under a fixed
	 * key in IGP_Prefs, and the static getters below read those keys back.
	 */
	class IGPInterface
	{
		final IGPFreemiumActivity activity;
		
		private IGPInterface(IGPFreemiumActivity activity)
		{
			this.activity = activity;
		}
		
		public void getInstalledGames(String values)
		{
			try
			{
				SharedPreferences mPrefs = activity.getSharedPreferences("IGP_Prefs", Activity.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mPrefs.edit();
				mEditor.putString("INSTALLED_GAMES", values);

				// commit writes synchronously, so a getter called after this returns sees the new
				// value.
				mEditor.commit();
			}
			catch (Exception e) {}
		}
		
		public void getRewardsAvailable(String values)
		{
			try
			{
				SharedPreferences mPrefs = activity.getSharedPreferences("IGP_Prefs", Activity.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mPrefs.edit();
				mEditor.putString("REWARDS_AVAILABLE", values);

				mEditor.commit();
			}
			catch (Exception e) {}
		}
		
		public void getRewardsUser(String values)
		{
			try
			{
				SharedPreferences mPrefs = activity.getSharedPreferences("IGP_Prefs", Activity.MODE_PRIVATE);
				SharedPreferences.Editor mEditor = mPrefs.edit();
				mEditor.putString("REWARDS_USER", values);

				mEditor.commit();
			}
			catch (Exception e) {}
		}
	}
	
	/**
	 * Reads through the context stored by the constructor. It returns an empty string when the key
	 * was never written or when any exception occurs, such as there being no context yet.
	 */
	public static String getInstalledGames()
	{
		String installedGames = "";
			
		try
		{
			SharedPreferences mPrefs = SUtils.getContext().getSharedPreferences("IGP_Prefs", Activity.MODE_PRIVATE);
			
			installedGames = mPrefs.getString("INSTALLED_GAMES", "");
			}
			catch (Exception e) {}
			
		return installedGames;
	}

	public static String getRewardsAvailable()
	{
		String rewardsAvailable = "";
			
		try
		{			
			SharedPreferences mPrefs = SUtils.getContext().getSharedPreferences("IGP_Prefs", Activity.MODE_PRIVATE);
			
			rewardsAvailable = mPrefs.getString("REWARDS_AVAILABLE", "");
		}
		catch (Exception e) {}
		
		return rewardsAvailable;
	}
	
	public static String getRewardsUser()
	{
		String rewardUser = "";
		
		try
		{			
			SharedPreferences mPrefs = SUtils.getContext().getSharedPreferences("IGP_Prefs", Activity.MODE_PRIVATE);
			
			rewardUser = mPrefs.getString("REWARDS_USER", "");
		}
		catch (Exception e) {}
		
		return rewardUser;
	}
	
    /**
     * Clears running first, waits 500 ms, resets the Game state, notifies the native side and
     * finishes. The sleep blocks the calling thread, which is the UI thread when closeIGP is
     * reached from onKeyUp.
     */
    public final void closeIGP()
    {   
    	try
    	{            
			running = false;

			try
			{
			Thread.sleep(500);
			}
			catch (Exception e){}
			
			Game.igpState = 0;
			Game.reservedCounter = 0;
			Game.nativeIGPClose();			
            
			finish();
        }
        catch (Exception e){}
    }


    public void onCreate(Bundle b)
	{
		super.onCreate(b);
		
		// Without a game instance the activity closes at once and builds no views.
		if(Game.instance == null)
		{
			closeIGP();
			return;
		}

		display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
         
		Intent i = getIntent();
		int languageIndex_ = languageIndex;
		String gamecode = "TEST";
		
		if (i.getExtras() != null)
		{
        	// An out-of-range index falls back to 0 (EN). A missing gamecode extra becomes EPHP,
        	// while with no extras at all the code stays TEST.
        	languageIndex_ = i.getExtras().getInt("language");
			if(languageIndex_ < 0 || languageIndex_ >= languageCodes.length){
				languageIndex_ = 0;
			}
        	// getBoolean returns false when the key is absent, so landscape is the default.
        	portrait = i.getExtras().getBoolean("isPortrait");
        	gamecode = i.getExtras().getString("gamecode");
        	if(gamecode == null){
        		gamecode = "EPHP";
        	}
        	
        	if (portrait)
        	{
    			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    			
        		screenHeight = display.getHeight();
        		screenWidth = display.getWidth();
        	}
	        else
        	{       			
        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        		
        		screenHeight = display.getHeight();
        		screenWidth = display.getWidth();
        	}
		}
		else
		{
			languageIndex_ = languageIndex;
			portrait = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			screenHeight = display.getHeight();
			screenWidth = display.getWidth();
		}
		
		rootLayout = new RelativeLayout(this);
		webView = new WebView(this);
		webContainer = new RelativeLayout(this);
		menuButton = new ImageButton(this);
		backButton = new ImageButton(this);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setLoadsImagesAutomatically(true);		
		WebSettings settings = webView.getSettings();
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

		//Use software rendering on API 16+
		if (Build.VERSION.SDK_INT >= 16)
		{
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		// Makes the IGPInterface methods callable from scripts on the loaded page; this relies on
		// JavaScript being enabled above.
		webView.addJavascriptInterface(new IGPInterface(this), "JSInterface");

		webView.setWebViewClient(new AdWebViewClient(this, (byte) 0));
		webView.setWebChromeClient(new SilentChromeClient(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setHorizontalScrollBarEnabled(false);

		webView.setBackgroundColor(Color.TRANSPARENT);

		// The root is set as the content before setupAdLayout, so the views added there go into
		// the displayed hierarchy.
		setContentView(rootLayout);
		setupAdLayout(languageIndex_ < 0 || languageIndex_ >= languageCodes.length ? 0 : languageIndex_, gamecode);
		
		// Set only after the layout is built and the page load has started.
		running = true;
	}

	protected void onDestroy()
	{
		// Frees drawables in the whole view tree. The Game fields are reset here too, because
		// onDestroy can run without closeIGP having been called.
		recycleView(rootLayout);
		System.gc();

		Game.igpState = 0;
		Game.reservedCounter = 0;
		
		super.onDestroy();
	}
    
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
	  if (keyCode == KeyEvent.KEYCODE_MENU)
	  {
		    // Tracking the MENU down event is what allows onKeyLongPress to be delivered for that
		    // key.
		    event.startTracking();
		    return true;
	  }
	  
      return false;
  }
  
  public boolean onKeyLongPress(int paramInt, KeyEvent paramKeyEvent)
  {
    // Returns false for MENU and CAMERA and true for every other key.
    return (paramInt != KeyEvent.KEYCODE_MENU) && (paramInt != KeyEvent.KEYCODE_CAMERA);
  }
  
  public boolean onKeyUp(int paramInt, KeyEvent paramKeyEvent)
  {
    boolean ok = true;
    
    // BACK either steps back in the page history or closes the activity. BACK and CAMERA return
    // false; all other keys return true.
    if(paramInt == KeyEvent.KEYCODE_BACK)
    {
    	if(canGoBack)
    		webView.goBack();
    	else {
    		closeIGP();
		}
    	
    	ok = false;
    }
    else if(paramInt == KeyEvent.KEYCODE_CAMERA)
    {
    	ok = false;
    }
    
    return ok;
  }
  
  protected void onPause()
  {	  
	   super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
    // Each resume starts a new FocusPulseTask thread.
    new Thread(new FocusPulseTask(this)).start();
  }
  
  protected void onStart()
  {
    super.onStart();
  }
  
  protected void onStop()
  {
    super.onStop();
  }

   public void onWindowFocusChanged(boolean paramBoolean)
  {
    // focusLost ends up as the inverse of the latest focus value, and the static hasFocus copies
    // that value.
    if (paramBoolean)
    {
      if (focusLost)
        focusLost = false;
    }
    else
      focusLost = true;
    
    hasFocus = paramBoolean;
  }
  
  public boolean focusLost = false;
}
