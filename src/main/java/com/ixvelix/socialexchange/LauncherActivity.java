/*
 * Shows a loading screen at launch, runs a version-based lockdown check, and then opens either the
 * main screen or an upgrade screen. onCreate binds views and injects dependencies. onStart
 * registers on the event bus before starting or resuming the check. LaunchEvent and LockdownEvent
 * from the bus drive launchApp and showLockdownScreen. Registration lasts only from onStart to
 * onStop, so events posted outside that window miss this activity.
 */
package com.ixvelix.socialexchange;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvelix.socialexchange.api.services.AuthApiService;
import com.ixvelix.socialexchange.dagger.Injector;
import com.ixvelix.socialexchange.model.auth.RefreshToken;
import com.ixvelix.socialexchange.model.auth.Session;
import com.ixvelix.socialexchange.model.auth.SessionCache;
import com.ixvelix.socialexchange.otto.launchevents.LaunchEvent;
import com.ixvelix.socialexchange.otto.launchevents.LockdownEvent;
import com.ixvelix.socialexchange.reauth.AlarmHelper;
import com.ixvelix.socialexchange.ui.MainActivity;
import com.ixvelix.socialexchange.ui.base.BaseFragmentActivity;
import com.ixvelix.socialexchange.ui.util.GCEventBus;
import com.ixvelix.socialexchange.ui.widgets.CustomLoadingIcon;
import com.ixvelix.socialexchange.util.APILockdownCheck;
import com.ixvelix.socialexchange.util.NavUtil;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LauncherActivity extends BaseFragmentActivity {

    /*
     * 事件总线，接收带 @Subscribe 标记的启动/锁定事件
     */
    @Inject
    GCEventBus eventBus2;

    /*
     * 用户登录会话缓存
     */
    @Inject
    SessionCache sessionCache;
    @Inject
    AuthApiService authApiService;
    CustomLoadingIcon loadingIcon;

    private String versionName;
    private APILockdownCheck lockdownCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        /*
         * 绑定视图
         */
        ButterKnife.inject(this);
        /*
         * 依赖注入
         */
        Injector.inject(this);
        // Runs after setContentView and ButterKnife.inject, since loadingIcon stays null until the
        // layout is bound.
        loadingIcon.setLoadingMode(1);

        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // The check is only created here; onStart starts it once the activity is registered on
            // the bus.
            lockdownCheck = new APILockdownCheck(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            eventBus2.post(new LaunchEvent());
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        /*
         * 注册事件
         */
        eventBus2.register(this);
        loadingIcon.startLoading();
        // Check for lockdown
        if (lockdownCheck != null) {
            // The check follows Thread states and can be started only once, so its state decides
            // the step: start a new check, wait for a running one, or replace a finished one with
            // a fresh instance.
            if (lockdownCheck.getState() == Thread.State.NEW) {
                lockdownCheck.start();
            } else if (lockdownCheck.isAlive()) {
                // The running check posts its event now that this activity is registered again.
            } else if (versionName != null) {
                lockdownCheck = new APILockdownCheck(versionName);
                lockdownCheck.start();
            } else {
                // Without a version name no new check can be built, so the launch goes ahead
                // directly.
                eventBus2.post(new LaunchEvent());
            }
        }

    }

    @Override
    public void onStop() {
        // Unregistering pairs with the register call in onStart, so bus events stop reaching the
        // activity while it is stopped.
        super.onStop();
        /*
         * 取消注册事件
         */
        eventBus2.unregister(this);
    }

    @Subscribe
    public void launchApp(LaunchEvent launchEvent) {
        /*
         * 会话已认证但已失效时，用刷新令牌重新认证
         */
        if (sessionCache.isSessionAuthenticated() && !sessionCache.isSessionValid()) {
            // An authenticated session that is no longer valid is renewed with its refresh token.
            // Success stores the new session, failure clears the cache, and both paths go on to
            // MainActivity.
            authApiService.authenticateWithRefreshToken(
                    new RefreshToken(sessionCache.getSession().getRefreshToken()),
                    new Callback<Session>() {
                        /*
                         * 成功更新
                         */
                        @Override
                        public void success(Session session, Response response) {
                            sessionCache.setSession(session);
                            openMainActivity();
                        }

                        /*
                         * 失败清除会话
                         */
                        @Override
                        public void failure(RetrofitError error) {
                            sessionCache.clearSessionCache();
                            openMainActivity();
                        }
                    });
        } else {
            // Here the session is either valid or not authenticated, so only a valid session gets
            // a refresh alarm at its expiry time.
            if (sessionCache.isSessionAuthenticated()) {
                /*
                 * 会话有效：按过期时间调度刷新警报
                 */
                AlarmHelper.scheduleRefreshAlarm(this, sessionCache.getSession().getExpiresAt());
            }

            openMainActivity();
        }
    }

    private void openMainActivity() {
        /*
         * 跳转到主界面
         */
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the launcher, so going back from MainActivity does not return to it.
        finish();
    }

    /**
     * Subscribe to the lockdown event.
     *
     * @param event   The lockdown event.
     */
    @Subscribe
    public void showLockdownScreen(LockdownEvent event) {
        // Replaces the loading layout, so loadingIcon's view is no longer shown; the upgrade image
        // then opens the app upgrade through NavUtil.
        setContentView(R.layout.activity_upgrade);

        ImageView upgradeView = (ImageView) findViewById(R.id.upgrade_app_view);
        upgradeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtil.openAppUpgrade(LauncherActivity.this);
            }
        });
    }

}
