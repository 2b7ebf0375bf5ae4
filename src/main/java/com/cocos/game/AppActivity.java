/*
 * Connects the Cocos game's script side to Android services: TapTap login, compliance, moment,
 * review and cloud save, an AnyThink (ATSDK) rewarded-video ad, a rank screen, channel and version
 * info, URLs and network state. Static methods that touch the activity go through the static app
 * field, so they depend on onCreate having run. Results go back to script as strings that
 * CocosHelper.runOnGameThread queues and CocosJavascriptJavaBridge.evalString runs on
 * window.sdk_ctr handlers. The expected order is onCreate, then startSdk, then loginTapSdk. The
 * login success path starts compliance and registers the cloud-save callback that the create,
 * list, download and update calls all share.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.DeviceInfoCallback;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.cocos.lib.CocosActivity;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.cocos.service.SDKWrapper;
import com.taptap.sdk.cloudsave.ArchiveData;
import com.taptap.sdk.cloudsave.ArchiveMetadata;
import com.taptap.sdk.cloudsave.TapTapCloudSave;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveCallback;
import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;
import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;
import com.taptap.sdk.kit.internal.callback.TapTapCallback;
import com.taptap.sdk.kit.internal.exception.TapTapException;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;
import com.taptap.sdk.moment.TapTapMoment;
import com.taptap.sdk.review.TapTapReview;
import com.wzcsmsp.blhy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

/**
 * Activity hosting the engine; the overrides below forward each lifecycle event to
 * SDKWrapper.shared().
 */
public class AppActivity extends CocosActivity {
    /**
     * Besides getSdkType, this constant also decides in initSdk whether the compliance result
     * callback is registered.
     */
    private static final boolean BdanchunLogin = true; // 单纯登录开关，决定 getSdkType 的返回值
    private static final String STapClientID = "YOUR_TAPTAP_CLIENT_ID";
    private static final String clientToken = "YOUR_TAPTAP_CLIENT_TOKEN";
    /**
     * Set only by initTapCloudSave, which runs after a successful login; until then the cloud-save
     * calls pass null as their callback.
     */
    TapCloudSaveRequestCallback tapCloudSaveCallback;
    private static final String ATSDK2appID = "YOUR_TOPON_APP_ID";
    private static final String ATSDK2appKey = "YOUR_TOPON_APP_KEY";
    /**
     * Copied into tapSdkOptions in initSdk, before TapTapSdk.init reads the options.
     */
    int screenOrientation = 0;
    /**
     * initSdk and sjBaseFenxiInit mutate this object, so their changes must happen before
     * TapTapSdk.init consumes it.
     */
    TapTapSdkOptions tapSdkOptions = new TapTapSdkOptions(STapClientID, clientToken, 0); // 如果为其他区域 需要调整此处
    boolean enableLog = true;
    TapTapComplianceOptions tapComplianceOptions = new TapTapComplianceOptions(true, false);
    /**
     * Static so setLaunchBgVisible can reach it; created in onCreate and set to null once removed
     * from its parent.
     */
    private static ImageView launchBg;//开机动画的背景图
    /**
     * Assigned in onCreate; the static bridge methods dereference it, so calling them before
     * onCreate throws NullPointerException.
     */
    public static AppActivity app;
    public static final String TAG = "GameApp";

    private static String placementId = "YOUR_TOPON_PLACEMENT_ID"; // Placement ID
    private static String scenario = "";

    /**
     * Holds "0" before a reward, "1" once rewarded or played to the end, and "fail" after a play
     * failure; onRewardedVideoAdClosed sends whatever value it holds.
     */
    String rewardState = "0"; // 激励广告状态值
    private static int cfVideo;

    public static void TapEventPutVideo() {

    }


    /**
     * Milliseconds since boot, counting deep sleep, converted to float; wall-clock changes do not
     * affect it.
     */
    public static float getGameSysTime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * 给cocos creator 调用
     * 获取SDK 设置的渠道名
     */
    public static String getChannelName() {
        // Reads the CHANNEL_NAME meta-data entry from the manifest; msg stays "" if the package
        // lookup fails, and becomes null when the key is missing.
        ApplicationInfo info = null;
        String msg = "";
        try {
            info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            msg = bundle.getString("CHANNEL_NAME");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return msg;
    }


    public static String getIsGM() {
        // Objects.equals tolerates a null channel name, which then yields "0".
        if (Objects.equals(getChannelName(), "gm")) {
            return "1";
        }
        else {
            return "0";
        }
    }


    public static  String getSdkType() {
        // The switch is a compile-time true, so this returns "1".
        if(BdanchunLogin){
            return "1";
        }else{
            return "0";
        }
    }


    public static String getIsSdkLogin() {
        // The account is only logged; the method returns "1" whether or not an account exists.
        TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
        if (currentTapAccount != null) {
            System.out.println("++++++++++getIsSdkLogin++++++++++++++" + currentTapAccount.getOpenId() + "---" + currentTapAccount.getOpenId());
        }
        return "1";
    }


    public static void setLaunchBgVisible(boolean isVisible) {
        System.out.println("++++++++++setLaunchBgVisible++++++++++++++" + isVisible);
        // Showing touches the view directly, so that branch must be called on the UI thread, as
        // onCreate does; hiding posts itself to the UI thread.
        if (isVisible) {
            launchBg.setVisibility(View.VISIBLE);
        } else {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    launchBg.setVisibility(View.INVISIBLE);
                    // The extra thread only posts the removal as a separate UI task, so detaching
                    // runs as a later UI task than the visibility change.
                    new Thread() {
                        @Override
                        public void run() {
                            app.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup parent = (ViewGroup) launchBg.getParent();
                                    parent.removeView(launchBg);
                                    // Clearing the static field means this class no longer keeps
                                    // the detached view reachable.
                                    launchBg = null;
                                }
                            });
                        }
                    }.start();
                }
            });
        }
    }

    // 进入到排行榜
    public static void openStudyRank(float studytime) {
        // The five rank methods only delegate to the object from RankActivity.getRankActivity();
        // openAllRank is the only one that also passes the activity.
        RankActivity.getRankActivity().openStudyRank(studytime);
    }

    // 进入到全国排行榜
    public static void openAllRank(float studytime) {
        RankActivity.getRankActivity().openAllRank(app, studytime);
    }

    // 上传学习时间 到排行榜
    public static void setRankScore(float studytime, float tableId) {
        RankActivity.getRankActivity().setRankScore(studytime,tableId);
    }

    // 排行榜查询用户学习时间回调函数
    public static void getRankScore(float studytime) {
        RankActivity.getRankActivity().getRankScore(studytime);
    }

    // 全国排行榜查询用户学习时间回调函数
    public static void getUserRandkScore(float studytime) {
        RankActivity.getRankActivity().getUserRandkScore(studytime);
    }

    private void initTapSdkMent() {
        System.out.println("++++++++++initTapSdkMent++++++++++++++");
    }

    public static void goTapCommunity() {
        System.out.println("++++++++++goTapCommunity++++++++++++++");
        // Opens the TapTap moment page through the SDK.
        TapTapMoment.open();
    }

    public static void goTapOpenReview() {
        TapTapReview.openReview();
    }


    public static void initRun(){
        System.out.println("++++++++++initRun++++++++++++++");
        // Script evaluation is queued on the game thread instead of running on the calling thread.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                // Signals window.sdk_ctr.startSdkCallFunc with '1'.
                CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.startSdkCallFunc('%s');", "1"));

            }
        });

    }


    private void initSdk(){
        Log.d("GameApp", "initSdkinitSdk: ");
        // These option setters run before TapTapSdk.init below, which takes the options object.
        tapSdkOptions.setScreenOrientation(screenOrientation);
        tapSdkOptions.setEnableLog(enableLog);

        //真实单纯数据收集
        sjBaseFenxiInit() ;
        // app and this are the same instance once onCreate has run.
        TapTapSdk.init(app, tapSdkOptions, tapComplianceOptions);

        // Compliance codes go to the same loginTapSdkCallFunc handler that login cancel and
        // failure feed with 9999, so script tells them apart by value.
        if (BdanchunLogin) {
            // 开发时 可先屏蔽掉此处
            TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
                @Override
                public void onComplianceResult(int code, Map<String, ?> extra) {
                    System.out.println("onComplianceResult ");
                    CocosHelper.runOnGameThread(new Runnable() {
                        @Override
                        public void run() {
                            System.out.println("onComplianceResult " + code + "____500");
                            // The code is sent as a quoted string; for example 500 becomes
                            // loginTapSdkCallFunc('500').
                            CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.loginTapSdkCallFunc('%s');", String.valueOf(code)));
                        }
                    });
                }
            });
        }

        ATSDK.setNetworkLogDebug(false);
        Log.i(TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        // Logs the device info string reported by the ad SDK's test-mode helper.
        ATSDK.testModeDeviceInfo(this, new DeviceInfoCallback() {
            @Override
            public void deviceInfo(String s) {
                Log.i(TAG, "deviceInfo2: " + s);
            }
        });

        // The ad SDK is initialized before the auto-load below registers the placement.
        ATSDK.init(this, ATSDK2appID, ATSDK2appKey);
        // Auto-load keeps the placement filled; each load failure sends 'fail' to onRewardCallFunc
        // even when no playRewardAd call is waiting.
        ATRewardVideoAutoAd.init(this, new String[]{placementId}, new ATRewardVideoAutoLoadListener(){
            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError errorInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.init onRewardVideoAutoLoadFail:" + placementId);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {

                        CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.onRewardCallFunc('%s');", "fail"));
                    }
                });
            }
            @Override
            public void onRewardVideoAutoLoaded(String placementId) {
                // Success is only logged; playRewardAd checks readiness itself with isAdReady.
                Log.d(TAG, "ATRewardVideoAutoAd.init onRewardVideoAutoLoaded:");
            }
        });
        //通知JS sdk初始化成功
        initRun();

        // 设置初始化排行榜
        RankActivity.getRankActivity().initRank(this);

    }


    /**
     * 单纯数据收集真实登录接入
     * */
    public void sjBaseFenxiInit() {
        // initSdk calls this before TapTapSdk.init, so these option changes are already in place
        // when init reads them.
        tapSdkOptions.setDisableReflectionOAID(true);
        tapSdkOptions.setDisableAutoLogDeviceLogin(false); // false：开启数据收集
    }

    // 启动TapTap相关服务
    public static void startSdk(){
        System.out.println("startSdk ---------------------------------------------11111111222222222222222222---------------------------------");
       // Needs onCreate to have set app; each call repeats the whole initialization, including the
       // callback registrations.
       app.initSdk();

    }


    // 登录 TapTap
    public static void loginTapSdk() throws JSONException {
        System.out.println("loginTapSdk");
        app.tapSdkLogin();
    }

    private void tapSdkLogin() throws JSONException {
        // 已经登录过则直接走防沉迷流程
        if (TapTapLogin.getCurrentTapAccount() != null) {
            // With a cached account the login UI is skipped and compliance starts at once.
            app.onAntiAddictionByDanchunLogin();
            return;
        }
        // Only the basic_info scope is requested.
        String[] scopes = {"basic_info"};
        TapTapLogin.loginWithScopes(app, scopes, new TapTapCallback<TapTapAccount>() {
            @Override
            public void onSuccess(TapTapAccount account) {
                System.out.println("++++++++++++++++++++ sdk_clr - loginTapSdk------- 登录成功++++++++++++++");
                // onAntiAddictionByDanchunLogin reads the SDK's current account again instead of
                // using the account argument.
                app.onAntiAddictionByDanchunLogin();
            }

            @Override
            public void onCancel() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cancel and failure both report 9999, so script cannot tell them apart.
                        CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.loginTapSdkCallFunc('%s');", String.valueOf(9999)));
                    }
                });
            }

            @Override
            public void onFail(@NonNull TapTapException e) {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("++++++++++登录失败++++++++++++++");
                        CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.loginTapSdkCallFunc('%s');", String.valueOf(9999)));
                    }
                });
            }
        });
    }

    // 登录后启动防沉迷并把用户信息通知JS
    private void onAntiAddictionByDanchunLogin() {
        // With no current account, the only step taken is initTapSdkMent, which just logs.
        TapTapAccount currentTapAccount = TapTapLogin.getCurrentTapAccount();
        if (currentTapAccount != null) {
            String unionId = currentTapAccount.getUnionId();
            String openId = currentTapAccount.getOpenId();
            System.out.println("++++++++++onAntiAddictionByDanchunLogin++++++++++++++ " + openId + "  ---" + currentTapAccount.getUnionId());
            // Starts compliance for this unionId; when the switch is on, the outcome arrives
            // through the callback registered in initSdk.
            TapTapCompliance.startup(app, unionId);
            // From here on, createArchive, list, download and update receive a non-null request
            // callback.
            app.initTapCloudSave();
            // Joins six fields with '*', for example "cid*u1*avatarUrl*tok*nick*o1"; escapeJs then
            // keeps quotes and backslashes in them from breaking the script string.
            String userInfo = STapClientID + "*" + currentTapAccount.getUnionId() + "*" + currentTapAccount.getAvatar()
                    + "*" + currentTapAccount.getAccessToken() + "*" + currentTapAccount.getName() + "*"
                    + currentTapAccount.getOpenId();
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.setNUserInfo('%s');", escapeJs(userInfo)));
                }
            });
        }
        app.initTapSdkMent();
    }


    // 播放激励视频广告
    public static void playRewardAd() {
        // 非 gm 渠道直接发放奖励
        if ("0".equals(getIsGM())) {
            // The reward is reported on the game thread, and this path never touches the ad SDK.
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.onRewardCallFunc('%s');", "1"));
                }
            });
            return;
        }
        System.out.println("playRewardAd");
        // The scenario entry is made before the readiness check, so it happens even when no ad is
        // shown.
        ATRewardVideoAd.entryAdScenario(placementId, scenario);
        // Without a ready ad, script receives 'notAdReady' and nothing is shown.
        if (!ATRewardVideoAutoAd.isAdReady(placementId)) {
            Log.d(TAG, "ATRewardVideoAutoAd.show notAdReady");
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.onRewardCallFunc('%s');", "notAdReady"));
                }
            });
            return;
        }
        // Reset on each show so a previous ad's result cannot carry into this one.
        cfVideo = 0;
        app.rewardState = "0";
        ATRewardVideoAutoAd.show(app, placementId, scenario, new ATRewardVideoAutoEventListener() {
            @Override
            public void onAgainReward(ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onAgainReward");
                // onReward and onAgainReward both mark the attempt rewarded; the value is sent
                // only when the ad closes.
                app.rewardState = "1";
                TapEventPutVideo();
            }

            @Override
            public void onReward(ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onReward");
                app.rewardState = "1";
                TapEventPutVideo();
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onRewardedVideoAdClosed");
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reports the final state: closing before any reward or play end sends
                        // '0', and closing after onReward sends '1'.
                        CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.onRewardCallFunc('%s');", app.rewardState));
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onRewardedVideoAdPlayEnd");
                // Only upgrades "0", so a "fail" set by onRewardedVideoAdPlayFailed is not
                // replaced.
                if ("0".equals(app.rewardState)) {
                    app.rewardState = "1";
                }
                TapEventPutVideo();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorInfo, ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onRewardedVideoAdPlayFailed");
                // A play failure reports 'fail' at once; a later close would send 'fail' again.
                app.rewardState = "fail";
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString(String.format(Locale.getDefault(), "window.sdk_ctr.onRewardCallFunc('%s');", app.rewardState));
                    }
                });
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                Log.d(TAG, "ATRewardVideoAutoAd.show onRewardedVideoAdPlayStart");
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the activity to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // SDKWrapper 初始化, 进行回调监听
        SDKWrapper.shared().init(this);
        //创建开机动画的背景图
        launchBg = new ImageView(this);
        launchBg.setImageResource(R.mipmap.a);
        launchBg.setScaleType(ImageView.ScaleType.FIT_XY);
        launchBg.setRotation(0.0f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Added after the engine's content, so it draws on top and covers the full screen until
        // hidden.
        this.addContentView(launchBg, lp);

        // setLaunchBgVisible and getChannelName below dereference app, so it is assigned before
        // them.
        app = this;
        // Caches versionName for getVersionCode.
        initVersionCode();
        setLaunchBgVisible(true);
        System.out.println("app channel name is "+ getChannelName());
        // From Android P on, processes of one app may not share a WebView data directory, so each
        // non-main process gets its own suffix; this must happen before that process creates any
        // WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SDKWrapper and rank teardown run only when this activity is the task root; otherwise
        // only super's teardown happens.
        if (!isTaskRoot()) {
            return;
        }
        // SDKWrapper 执行回调
        SDKWrapper.shared().onDestroy();
        RankActivity.getRankActivity().desCallBack();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper 执行回调
        SDKWrapper.shared().onBackPressed();
        // SDKWrapper sees the back press before the default handling, which may finish the
        // activity.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // SDKWrapper 执行回调
        SDKWrapper.shared().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // SDKWrapper 执行回调
        super.onNewIntent(intent);
        // Here super runs first and SDKWrapper after it, the reverse of onStart.
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        // SDKWrapper 执行回调
        super.onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onPause() {
        // SDKWrapper 执行回调
        super.onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onResume() {
        // SDKWrapper 执行回调
        super.onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // SDKWrapper 执行回调
        SDKWrapper.shared().onStop();
    }

    @Override
    protected void onStart() {
        // SDKWrapper 执行回调
        SDKWrapper.shared().onStart();
        // SDKWrapper is notified before super.onStart.
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        // SDKWrapper 执行回调
        SDKWrapper.shared().onLowMemory();
        super.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // SDKWrapper 执行回调
        SDKWrapper.shared().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // SDKWrapper 执行回调
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SDKWrapper 执行回调
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 版本号，由 initVersionCode 写入，通过 getVersionCode 读取
     */
    static private String versionName = "";


    public void initVersionCode() {
        try {
            // On any failure versionName keeps its previous value, "" at first, and the stack
            // trace is printed.
            versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersionCode() {
        // Returns versionName, the version string, not the numeric version code.
        return versionName;
    }


    /**
     * 打开app的url scheme
     */
    static public void openURL(String url) {
        app.openAppURL(url);
    }
    public void openAppURL(String url) {
        // Opens any URI with ACTION_VIEW; when no app handles it, the exception from startActivity
        // is swallowed and nothing is reported.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        try {
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 获取网络状态
     * 没有网络时返回 ""
     */
    public static String getNetworkStatus() {
        ConnectivityManager connManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

        String type = "";
        // Only a connected active network counts; with none the result is "".
        if (networkInfo != null && networkInfo.isConnected()) {
            int t = networkInfo.getType();
            // Types other than mobile and wifi, such as ethernet, also yield "".
            if (t == ConnectivityManager.TYPE_MOBILE) {
                type = "mobile";
            } else if (t == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else {
                type = "";
            }
        }
        System.out.println("networkName:" + type);

        return type;
    }


    /**
     * 打开QQ加群
     */
    public static boolean openQqQun(boolean showCancelButton) {
        // 如果还没有安装qq,就不上去了
        if (!isQQInstalled(app)) {
            // Without the package com.tencent.mobileqq installed, the method returns false and
            // sends no intent.
            return false;
        }

        String qqKey = "YOUR_QQ_GROUP_KEY";
        // The method returns true once QQ is installed, whatever joinQQGroup reports.
        app.joinQQGroup(qqKey);
        return true;
    }

    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        String qqKey = "YOUR_QQ_GROUP_JOIN_KEY";
        // The join key is appended to an already URL-encoded http URL carried in the url query
        // parameter.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + qqKey));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any failure to start the activity, such as no matching handler, returns false.
            return false;
        }
    }

    /**
     * 判断QQ是否在手机上安装
     */
    public static boolean isQQInstalled(Context context) {
        try {
            // A missing package throws NameNotFoundException, which maps to false.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.tencent.mobileqq", 0);
            if (applicationInfo == null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }


    /*
     * tap cloud save 操作
     */
    public void initTapCloudSave() {
        System.out.println("++++++++++存档的初始化+++++++++++++");
        // The status callback only logs the result code.
        TapTapCloudSave.registerCloudSaveCallback(
                new TapCloudSaveCallback() {
                    @Override
                    public void onResult(int result) {
                        System.out.println("++++++++++处理云存档的状态码++++++++++++++" + result);
                    }
                });

        // Results of create, list, download and update come back through this object, which
        // forwards most of them to script with sendToJS.
        app.tapCloudSaveCallback = new TapCloudSaveRequestCallback() {
            @Override
            public void onArchiveCoverResult(@NonNull byte[] coverBytes) {
            }

            @Override
            public void onArchiveCreated(@NonNull ArchiveData archiveData) {
                Log.d("GameApp","+++++++++++++++ 存档创建成功 +++++++++++++++");
                // The created event sends fileId in the third slot and uuid in the fourth.
                sendToJS("OnCreater", 200, archiveData.getFileId(), archiveData.getUuid() );
                Log.e("GameApp", "云存档创建成功: uuid=" + archiveData.getUuid());
            }
            @Override
            public void onArchiveDataResult(@NonNull byte[] archiveDataBytes) {
                // 返回的字节数组即存档内容（UTF-8）
                if (archiveDataBytes == null || archiveDataBytes.length == 0) {
                    // An empty download sends no event, so script gets no OnDownload for it.
                    Log.e("GameApp", "++++++++++++++++++++下载到的存档为空");
                    return;
                }

                // 准备下载到的文件
                String filePath = app.getFilesDir().getAbsolutePath() + "/my_save.dat";
                // This is the same my_save.dat that tapCloudSave and updateArchive use; each write
                // replaces it, because append is false.
                File file = new File(filePath);


                // 保存存档数据到本地
                try (FileOutputStream fos = new FileOutputStream(file, false)) {
                    fos.write(archiveDataBytes);
                    fos.flush();
                    Log.d("GameApp", "+++++++++++++++++++++存档已下载并保存到: " + file.getAbsolutePath());
                } catch (Exception e) {
                    // A local write failure is only logged; the content is still decoded and sent
                    // to script.
                    e.printStackTrace();
                    Log.e("GameApp", "+++++++++++++++++++++存档保存失败: " + e.getMessage());
                }


                // 直接转换字节数组为字符串
                String value =  new String(archiveDataBytes, StandardCharsets.UTF_8);
                // The third slot carries "Success" and the fourth carries the whole decoded
                // archive text.
                sendToJS("OnDownload", 200, "Success", value);
                Log.d("GameApp","+++++++++++++++++++++存档数据=" + value);
            }

            @Override
            public void onArchiveDeleted(@NonNull ArchiveData archiveData) {
                // 删除存档成功回调
            }

            @Override
            public void onArchiveListResult(@NonNull List<ArchiveData> archiveList) {

                // 检查存档列表是否为空
                if (archiveList == null || archiveList.isEmpty()) {
                    // 发送空列表回调
                    sendToJS("OnGetList", -1, "", "");
                    // An empty or missing list reports code -1 with empty strings.
                    Log.d("GameApp","没有存档");
                    return;
                }
                // Only the first archive is reported; the list order comes from the SDK.
                ArchiveData firstArchive = archiveList.get(0);
                String uuid = firstArchive.getUuid();
                String fileId = firstArchive.getFileId();
                long timestamp = firstArchive.getModifiedTime();
                // Builds "uuid,fileId,modifiedTime", for example "u1,f1,1000", which is sent in
                // the fourth slot.
                String firstArchiveInfo = uuid + "," + fileId + "," + timestamp;
                Log.d("GameApp","+++++++++++++++ 处理存档列表 to JS:" + firstArchiveInfo);
                sendToJS("OnGetList", 200, "", firstArchiveInfo);

            }

            @Override
            public void onArchiveUpdated(@NonNull ArchiveData archiveData) {
                // 更新存档成功回调
                Log.e("GameApp", "更新存档成功:" );
            }

            @Override
            public void onRequestError(int errorCode, @NonNull String message) {

                Log.d("GameApp","+++++++++++++++ 处理请求错误 +++++++++++++++" + errorCode + message);
                // The error message goes in the third slot and null in the fourth, which
                // String.format renders as 'null'.
                sendToJS("处理请求错误", errorCode, message, null );
            }
        };

    }

    // 转义字符串，使其可安全放入 JS 单引号字符串
    private static String escapeJs(String value) {
        if (value == null) {
            // null passes through; String.format later prints it as null.
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again; for example it's becomes it\'s.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // 把云存档事件通知给JS
    private static void sendToJS(String event, final int code, String fileId, String uuid) {
        Log.d("GameApp","+++++++++++++++ 发送事件回 +++++++++++++++");
        // Queued on the game thread; the lambda captures the arguments as they were at call time.
        CocosHelper.runOnGameThread(() -> {
            Log.d("GameApp","+++++++++++++++ sendListToJS" + uuid);
            // No Locale is given, so the default locale formats %d; code is the only number.
            String jsCode = String.format(
                    "window.sdk_ctr.onTapCloudSaveListCallback('%s', %d, '%s', '%s');",
                    escapeJs(event), code, escapeJs(fileId), escapeJs(uuid)
            );
            CocosJavascriptJavaBridge.evalString(jsCode);
        });
    }


    // tap云存档 - 创建存档
    public static void tapCloudSave(String archiveName, String archiveSummary, String archiveData) {

        // Requires loginTapSdk to have reached initTapCloudSave; otherwise the callback passed to
        // createArchive is null.
        Log.d("GameApp","+++++++++++++++ 开始创建云存档，路径 ");
        // 1. 准备存档文件
        String filePath = app.getFilesDir().getAbsolutePath() + "/my_save.dat";
        // The archive is uploaded from this file path, so the data is written to it first.
        File file = new File(filePath);

        // 2. 将数据写入文件
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            fos.write(archiveData.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {

            Log.e("GameApp", "写入文件失败: " + e.getMessage());
            // A write failure reports event "存档失败" with code 300 and skips the upload.
            sendToJS("存档失败", 300, "", "");
            return;
        }



        // 3. 创建存档元数据
        ArchiveMetadata metadata = new ArchiveMetadata.Builder()
                .setName(archiveName)                      // 设置存档名称
                .setSummary(archiveSummary)         // 设置存档摘要
                .setExtra("v1")     // 设置额外元数据
                .setPlaytime(0)          // 设置游玩时长
                .build();

        // 4. 创建存档
        TapTapCloudSave.createArchive(metadata, filePath, null,app.tapCloudSaveCallback);

    }


// --------------------------------------

    public static void getTapCloudSaveArray() {
        // The list result arrives in onArchiveListResult, or an error in onRequestError.
        TapTapCloudSave.getArchiveList(app.tapCloudSaveCallback);
    }



    public static void downloadArchive(String uuid, String fileId) {
        Log.d("GameApp","+++++++++++++++java 下载存档 "+uuid +"    "+ fileId);
        // The content arrives in onArchiveDataResult, or an error in onRequestError.
        TapTapCloudSave.getArchiveData(uuid, fileId, app.tapCloudSaveCallback);
    }


    public static void updateArchive(String uuid,String archiveName, String archiveSummary, String archiveData) {
        Log.d("GameApp","+++++++++++++++Java 更新存档 +++++++++++++++" + archiveData);
        // extra becomes "v1" followed by the current milliseconds, so 12345 gives "v112345"; it
        // changes on every update, unlike the fixed "v1" used on create.
        ArchiveMetadata newMetadata = new ArchiveMetadata.Builder()
                .setName(archiveName)                      // 设置存档名称
                .setSummary(archiveSummary)         // 设置存档摘要
                .setExtra("v1" + System.currentTimeMillis())     // 设置额外元数据
                .setPlaytime(0)          // 设置游玩时长
                .build();


        // 准备存档文件
        String filePath = app.getFilesDir().getAbsolutePath() + "/my_save.dat";
        File file = new File(filePath);

        // 将数据写入文件
        try (FileOutputStream fos = new FileOutputStream(file, false)) {
            fos.write(archiveData.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("GameApp", "写入文件失败: " + e.getMessage());
            // Unlike tapCloudSave, a write failure here sends nothing to script and skips the
            // update.
            return;
        }

        // uuid names the archive to replace; success lands in onArchiveUpdated, which only logs.
        TapTapCloudSave.updateArchive(
                uuid,
                newMetadata,                // 新的元数据
                filePath,                   // 新的存档文件路径
                "",
                app.tapCloudSaveCallback         // 回调处理
        );

    }

}
