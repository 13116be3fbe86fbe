/*
 * Declares the SDK's Guice bindings from the application context and the Configuration given to
 * the constructor. configure() binds shared services as singletons and maps interfaces to
 * implementations, while @Provides methods build the rest, several from other provided values. The
 * client is one singleton chosen by SDK variant and mode, and the crash interface, the active
 * Session and its Storage are derived from it on each request. Two providers reach back through
 * the static AppInjector to build ApiAdapter and ActivityLifecycleMonitor.
 */
package com.norvavo.android.inject;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.norvavo.android.Applause;
import com.norvavo.android.common.AppInfo;
import com.norvavo.android.common.SdkProperties;
import com.norvavo.android.conditions.BuildCondition;
import com.norvavo.android.config.Configuration;
import com.norvavo.android.dialog.BetaPasswordLoginDialog;
import com.norvavo.android.dialog.PasswordLoginDialog;
import com.norvavo.android.dialog.QuickLoginDialog;
import com.norvavo.android.dialog.WelcomeDialog;
import com.norvavo.android.exception.CaughtExceptionInterface;
import com.norvavo.android.log.Logger;
import com.norvavo.android.log.LoggerInterface;
import com.norvavo.android.logic.AbstractClient;
import com.norvavo.android.logic.MarketClient;
import com.norvavo.android.logic.QaClient;
import com.norvavo.android.messages.Report;
import com.norvavo.android.notification.Notifier;
import com.norvavo.android.protocol.ApiAdapter;
import com.norvavo.android.protocol.ApiInterface;
import com.norvavo.android.protocol.NetworkInterface;
import com.norvavo.android.protocol.model.Version;
import com.norvavo.android.report.ReportImpl;
import com.norvavo.android.report.ReportInterface;
import com.norvavo.android.session.Session;
import com.norvavo.android.session.SessionUploader;
import com.norvavo.android.session.Storage;
import com.norvavo.android.ui.font.FontAwesome;
import com.norvavo.android.ui.font.FontMontserrat;
import com.norvavo.android.ui.util.SmallBitmapCache;
import com.norvavo.android.util.ShakeDetector;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitor;
import com.norvavo.android.util.monitor.ActivityLifecycleMonitorInterface;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;

public class ApplauseModule extends AbstractModule {
	private final Context context;
	private final Configuration configuration;

	public static final String AWESOME = "awesome";

	public ApplauseModule(final Context context, final Configuration config) {
		// Keeps the application context rather than the one passed in, so the module does not hold
		// on to an Activity context.
		this.context = context.getApplicationContext();
		this.configuration = config;
	}

	@Override
	protected void configure() {
		// Singleton scope gives every injected ShakeDetector the same instance, so disabling it in
		// one dialog affects every holder.
		bind(ShakeDetector.class).in(Singleton.class);
		bind(Report.class).in(Singleton.class);
		// Unscoped bindings like this create a new Logger each time one is injected.
		bind(LoggerInterface.class).to(Logger.class);
		bind(FontAwesome.class).in(Singleton.class);
        bind(FontMontserrat.class).in(Singleton.class);
		bind(ReportInterface.class).to(ReportImpl.class);
		bind(Notifier.class).in(Singleton.class);
		bind(BuildCondition.class).in(Singleton.class);
		// Every NetworkInterface injection receives this same instance.
		bind(NetworkInterface.class).toInstance(NetworkInterface.SIMPLE_NETWORK_INTERFACE);
	}

	@Provides
	Context provideContext() {
		return context;
	}

	@Provides
	Configuration provideConfiguration() {
		return configuration;
	}

	@Provides
	AssetManager provideAssetManager() {
		return this.context.getAssets();
	}

	@Provides
	@Singleton
	SessionUploader provideSessionUploaderObserver() {
		return new SessionUploader(this.context);
	}

	@Provides
	@Singleton
	AbstractClient provideClient(final SdkProperties props) {
		// Variant "MARKET" forces MarketClient whatever the mode; otherwise QA mode gives QaClient
		// and any other mode MarketClient.
		if ("MARKET".equals(props.getVariant())) {
			return new MarketClient();
		}
		return this.configuration.mode == Applause.Mode.QA ? new QaClient() : new MarketClient();
	}

	@Provides
	CaughtExceptionInterface provideExceptionInterface(final AbstractClient client) {
		// The crash interface is the singleton client itself.
		return client;
	}

	@Provides
	Session provideSession(final AbstractClient client) {
		// Not scoped, so each injection asks the client for its active session at that moment.
		return client.getActiveSession();
	}

	@Provides
	Storage provideSessionStorage(final Session session) {
		return session.getStorage();
	}

	@Provides
	AppInfo provideAppInfo(final Context context, final Configuration configuration) {
		final Version version = com.norvavo.android.util.System.getApplicationVersion(context);
		final String appName = com.norvavo.android.util.System.getApplicationName(context, context.getPackageName());
		// Built on each request from the package's version and name plus the configured API key.
		return new AppInfo(appName, version, configuration.apiKey);
	}

	@Provides
	@Singleton
	SmallBitmapCache provideBitmapCache(final Context context){
		final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// Example: a memory class of 48 gives 48 * 1048576 / 24 = 2097152, one twenty-fourth of
		// the memory class taken as bytes.
		final int cacheSize = (1024 * 1024 * am.getMemoryClass()) / 24;
		return new SmallBitmapCache(cacheSize);
	}

	@Provides
	WelcomeDialog provideWelcomeDialog(final Context context) {
		return new WelcomeDialog(context);
	}

	@Provides
	QuickLoginDialog provideQuickLoginDialog(final Context context) {
		return new QuickLoginDialog(context);
	}

	@Provides
	PasswordLoginDialog providePasswordLoginDialog(final Context context) {
		// betaEnabled selects the BetaPasswordLoginDialog subclass.
		return this.configuration.betaEnabled ? new BetaPasswordLoginDialog(context) : new PasswordLoginDialog(context);
	}

	@Provides
	ApiInterface provideApiInterface(final Context context) {
		// Without the INTERNET permission the no-internet interface is returned instead of an
		// ApiAdapter.
		final boolean hasInternetPermission = context.getPackageManager().checkPermission(Manifest.permission.INTERNET,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		// Resolved through the static AppInjector, so this works only after AppInjector.init has
		// stored the injector.
		return hasInternetPermission ? AppInjector.getInstance(ApiAdapter.class) : ApiInterface.NO_INTERNET_INTERFACE;
	}

	@Provides
	ActivityLifecycleMonitorInterface provideActivityLifecycle() {
		// API level 14 is where Application activity lifecycle callbacks appeared; older devices
		// get the NULL monitor.
		return Build.VERSION.SDK_INT >= 14 ? AppInjector.getInstance(ActivityLifecycleMonitor.class) : ActivityLifecycleMonitorInterface.NULL;
	}

	@Provides
	ConnectivityManager provideConnectivityManager(final Context context) {
		return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Provides
	LocationManager provideLocationManager(final Context context) {
		return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	@Provides
	TelephonyManager provideTelephonyManager(final Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Provides
	WifiManager provideWifiManager(final Context context) {
		return (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	@Provides
	BluetoothAdapter provideBluetoothAdapter(final Context context) {
		// The context argument is unused; getDefaultAdapter returns null on devices without
		// Bluetooth.
		return BluetoothAdapter.getDefaultAdapter();
	}

	@Provides
	WindowManager provideWindowManager(final Context context) {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Provides
	Handler provideHandler() {
		// Each request gets a new Handler bound to the main thread's looper.
		return new Handler(Looper.getMainLooper());
	}
}
