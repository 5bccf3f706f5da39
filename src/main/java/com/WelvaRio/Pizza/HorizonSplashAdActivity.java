/*
 * Splash screen that, on first launch, shows a bundled agreement page and opens MainActivity only
 * after the user accepts. A stored "isRead" flag chooses between showing the agreement and going
 * on at once. Declining kills the process. Moving on is a two-step handshake through mCanJump:
 * next() launches MainActivity and finishes only if the flag is already set, and otherwise just
 * sets it. onPause clears the flag and onResume sets it, so the launch happens only while the
 * activity is in the foreground.
 */
package com.WelvaRio.Pizza;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页一定要禁止用户对返回按钮的使用
 */

public class HorizonSplashAdActivity extends Activity {

	private static final String TAG = "HorizonSplashAdActivity";

	// 开屏广告加载超时时间
	private static final int FETCH_TIME_OUT = 4000;
	private ViewGroup mContainer;
	// 应用权限申请列表
	private List<String> mNeedRequestPMSList = new ArrayList<>();
	private boolean mCanJump = false;
	private static final int REQUEST_PERMISSIONS_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashad);
		// Hides the status and navigation bars and lays content out full screen. The API level
		// check keeps these calls off older platforms.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
		mContainer = this.findViewById(R.id.splash_ad_container);

		mWebView = findViewById(R.id.wv_agreement);
		mWebView.loadUrl("file:///android_asset/www/agreement.html");
		llAgreement = findViewById(R.id.qinman_agreement);
		qinman_layout = findViewById(R.id.qinman_layout);
		Cancel = findViewById(R.id.tv_have_unRead);
		Read = findViewById(R.id.tv_have_Read);

		SharedPreferences preferences = getSharedPreferences("Agreement", MODE_PRIVATE);
		// The default is true, so on a fresh install with no stored value the agreement is shown.
		// After acceptance the value is stored as false.
		boolean isRead = preferences.getBoolean("isRead", true);
		if (isRead) {
			llAgreement.setVisibility(View.VISIBLE);
			qinman_layout.setVisibility(View.GONE);
			mContainer.setVisibility(View.GONE);
			Cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Declining ends the app: the process is killed and the JVM is told to exit.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);			
				}
			});
			Read.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					llAgreement.setVisibility(View.GONE);
					qinman_layout.setVisibility(View.VISIBLE);
					mContainer.setVisibility(View.GONE);
	                SharedPreferences preferences = getSharedPreferences("Agreement",
	                        MODE_PRIVATE);
	                // commit() writes synchronously, so the acceptance is on disk before next()
	                // starts the move to MainActivity.
	                preferences.edit().putBoolean("isRead", false).commit();
	                next();
				}
			});
		} else {
			llAgreement.setVisibility(View.GONE);
			qinman_layout.setVisibility(View.VISIBLE);
			mContainer.setVisibility(View.GONE);
			// Called from onCreate while mCanJump is still false, so this only sets the flag. The
			// following onResume then sees true and launches MainActivity.
			next();
		}
	}


	private void next() {
		// Example: onResume sets the flag to true, and the user then taps Read. Here next() sees
		// true and starts MainActivity immediately.
		if (mCanJump) {
			this.startActivity(new Intent(this, MainActivity.class));
			this.finish();
		} else {
			mCanJump = true;
		}
	}

	@Override
	protected void onDestroy() {
		try {
			super.onDestroy();
		} catch (Exception ex) {
			// If the framework's onDestroy throws, the exception is swallowed and handled through
			// next(), with the same flag rules as anywhere else.
			next();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cleared so that a next() call while in the background only re-arms the flag. Example:
		// pause sets false, next() sets true, and the launch then happens from onResume.
		mCanJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mCanJump) {
			next();
		}
		// Set after the check, so returning to the foreground arms the flag for a later Read tap.
		mCanJump = true;
	}

	// 开屏页一定要禁止用户对返回按钮的使用
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is swallowed only while the ad container is visible. Otherwise the key goes to
		// default handling.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& mContainer.getVisibility() == View.VISIBLE) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private LinearLayout llAgreement;
	private WebView mWebView;
	private FrameLayout qinman_layout;

	private Button Cancel;
	private Button Read;
	private String content = "";
	protected void showTip(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}


}
