/*
 * Hosts the Unity player and offers public methods that open an email draft or the store listing,
 * show toasts, and play audio from assets. onCreate keeps the AssetManager that PlayMusic opens
 * clips through, so PlayMusic needs onCreate to have run first. The player field holds the
 * MediaPlayer from the latest PlayMusic call so that StopMusic can stop it. Every ad hook only
 * logs or is empty, except InitVideoAds, which also sends a Unity message.
 */
package com.WelvaRio.Pizza;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = "MainActivity";

    private FrameLayout flUnityContainer;

    private LinearLayout mllContent;
    private RelativeLayout rlRoot;

    // 视频奖励的弹出提示
    private String mRewardTips = "视频播放完成可以获取一次免费复活机会";
    private String mVoiceFileName = "1_watch.mp3";


    // 获取包名
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        am = getAssets();
    }


    public void ShowMyNativeAd() {
        Log.i(TAG, "ShowMyNativeAd()");
    }

    public void LoadMyNativeAd() {
        Log.i(TAG, "LoadMyNativeAd ()");
    }

    public void InitVideoAds() {
        Log.i(TAG, "InitVideoAds->LoadFailBasketBall");
        // Calls the method LoadFailBasketBall on the Unity GameObject named WatchVideoContinue,
        // passing an empty string.
        UnityPlayer.UnitySendMessage("WatchVideoContinue", "LoadFailBasketBall", "");
    }

    public void ShowVideoAD() {
        Log.i(TAG, "ShowVideoAD->应该不会被调用");
    }

    //打开邮箱
    public void SendEmail(String myEmail) {
        // 调用系统的邮箱

        // 邮件主题
        String emailSubject = "Title";
        // 邮件内容
        String emailContent = "Content";

        // ACTION_SENDTO with mailto: data limits handlers to email apps. The subject and body go
        // in as extras, and the recipient comes from the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:feedback@studio.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailContent);
        startActivity(intent);

    }

    // 评分
    public void RateUs(String title, String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void RateMe(String appName) {
        // Same as RateUs, but the package id comes from AppUtils.getPackageName(this) rather than
        // from a parameter.
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(this));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void ShowAlert(String message) {
        Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 监听系统回退键 Float页退出 全屏画面加载
     */
    @Override
    public void onBackPressed() {

        if (rlRoot != null) {
            // Rebuilds the root's children in a fixed order with the Unity container added last,
            // so it is drawn above the content. It then gets focus before default back handling
            // runs.
            rlRoot.removeAllViews();
            rlRoot.addView(mllContent);
            rlRoot.addView(flUnityContainer);
            flUnityContainer.requestFocus();
        }
        super.onBackPressed();
    }

    protected void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void HideAllAds() {
    }

    public void BeforeReward() {
    }


    MediaPlayer player;
    AssetManager am;

    public void PlayMusic(MainActivity rewardActivity, String voiceFileName) {
        // Any failure in opening, preparing or starting the clip falls into the empty catch, so
        // nothing is reported.
        try {
            // Each call makes a new MediaPlayer and replaces the field, so StopMusic acts only on
            // the latest one.
            player = new MediaPlayer();
            // openFd needs the asset stored uncompressed. The start offset and length pick the
            // clip's bytes out of the packaged file.
            AssetFileDescriptor fp = am.openFd(voiceFileName);
            player.setDataSource(fp.getFileDescriptor(), fp.getStartOffset(), fp.getLength());
            player.setVolume(1, 1);
            // 是否开启循环
            player.setLooping(false);
            // 预加载音频文件
            player.prepare();
            // 播放
            player.start();
        } catch (Exception e) {
        }
    }

    public void StopMusic(View v) {
        // Does nothing if PlayMusic has never set the player.
        if (player != null) {
            player.stop(); // 退出播放
        }
    }
}
