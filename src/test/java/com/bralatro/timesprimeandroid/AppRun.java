package com.bralatro.timesprimeandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralatro.timesprimeandroid.splash.SplashActivity;
import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.JsonParser;
import com.login.nativesso.callback.GetLoginOtpCb;
import com.login.nativesso.callback.LoginCb;
import com.login.nativesso.model.ExceptionDTO;
import com.login.nativesso.model.GetLoginOtpDTO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import in.til.core.TilSDK;
import in.til.core.integrations.TILSDKExceptionDto;
import stubserver.StubServer;

/**
 * Test helper: the app run from its launcher against the backend stand-in on this machine (port PORT, the app's
 * base URL). signIn() signs a user in through the sign-in SDK as the login screen does, launch() starts the
 * launcher activity, next() waits for the screen that an activity starts and open() starts it.
 */
public final class AppRun {
  public static final String SEEDED_MOBILE = "9000000001";
  /** The stand-in's port: the build gives each test JVM its own (stub.port, with app.server and sso.server on it). */
  public static final int PORT = Integer.getInteger("stub.port", 8080);
  public static final String BASE = "http://127.0.0.1:" + PORT + "/";

  private AppRun() {}

  public static StubServer server() throws Exception {
    // Retrofit answers on the main thread, as on a device, only where the VM names itself Dalvik
    System.setProperty("java.vm.name", "Dalvik");
    // Android creates the manifest's providers, which start Firebase and the Facebook SDK, at start; Robolectric doesn't
    if (FirebaseApp.getApps(BralaTroApplication.context).isEmpty()) {
      Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.bralatro.timesprimeandroid.firebaseinitprovider");
      Robolectric.setupContentProvider(FacebookInitProvider.class, "com.bralatro.timesprimeandroid.FacebookInitProvider");
    }
    // Frames follow the looper's clock: unpaused, each frame moves the clock on by itself, and an endless
    // animation (the home's story banner) never lets the looper idle
    ShadowChoreographer.setPaused(true);
    return StubServer.start(PORT);
  }

  /**
   * Runs the main looper, its clock along with the wall clock so that the screens' timers fire, until the condition
   * holds (background calls answer on it); false on timeout.
   */
  public static boolean await(java.util.function.BooleanSupplier done) {
    for (int i = 0; i < 2400; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
      if (done.getAsBoolean()) return true;
      try {
        Thread.sleep(25);
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
    }
    return false;
  }

  /** Lays a list out at the window's width, as a frame would, until it holds more than the given rows; false on timeout. */
  public static boolean rowsShown(RecyclerView list, int rows) {
    return await(() -> {
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 1080, list.getMeasuredHeight());
      return list.getChildCount() > rows;
    });
  }

  /** The OTP that the stand-in last issued to a mobile, email or request id. */
  public static String otp(String to) throws Exception {
    try (InputStream in = new URL(BASE + "stub/otp/" + to).openStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("otp").getAsString();
    }
  }

  /** Sends a test control to the stand-in (POST /stub/...), e.g. "stub/health/down"; fails unless it answers 200. */
  public static void control(String path) throws Exception {
    java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(BASE + path).openConnection();
    c.setRequestMethod("POST");
    if (c.getResponseCode() != 200) throw new AssertionError(path + " answered " + c.getResponseCode());
    c.disconnect();
  }

  /** Signs the mobile's user in through the sign-in SDK (OTP, then login), so the launcher finds a session. */
  public static void signIn(String mobile) throws Exception {
    Object[] result = new Object[1];
    TilSDK sdk = TilSDK.with();
    android.content.Context app = BralaTroApplication.context;
    sdk.nSSOinitializeSDK(app, app.getString(R.string.sso_authority), app.getString(R.string.sso_site_id), "", null, null, new com.login.nativesso.callback.SdkInitializeCb() {
      public void onSuccess() { }
      public void onFailure(ExceptionDTO e) { }
      public void onSdkFailure(TILSDKExceptionDto e) { }
    });
    sdk.nSSOgetLoginOtp("", mobile, new GetLoginOtpCb() {
      public void onSuccess(GetLoginOtpDTO dto) { result[0] = "sent"; }
      public void onFailure(ExceptionDTO e) { result[0] = e; }
      public void onSdkFailure(TILSDKExceptionDto e) { result[0] = e; }
    });
    if (!await(() -> result[0] != null) || !"sent".equals(result[0])) throw new AssertionError("no OTP: " + result[0]);
    result[0] = null;
    sdk.nSSOloginWithMobile(mobile, otp(mobile), new LoginCb() {
      public void onLoginSuccess() { result[0] = "in"; }
      public void onLoginFailure(ExceptionDTO e) { result[0] = e; }
      public void onSdkFailure(TILSDKExceptionDto e) { result[0] = e; }
    });
    if (!await(() -> result[0] != null) || !"in".equals(result[0])) throw new AssertionError("not signed in: " + result[0]);
  }

  /** Starts the launcher activity, as Android does. */
  public static SplashActivity launch() {
    return show(Robolectric.buildActivity(SplashActivity.class).setup().get());
  }

  /** The next screen that the activity starts, waiting for it; fails when none comes. */
  public static Intent next(Activity from) {
    Intent[] next = new Intent[1];
    if (!await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null)) {
      throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
    }
    return next[0];
  }

  /** Starts the screen that an intent names, as Android would, and brings it to the front. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
    Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
    return show(Robolectric.buildActivity(type, intent).setup().get());
  }

  /** The resumed fragment of the type on the screen, at any depth (e.g. a form in a bottom sheet); null if none. */
  public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
    return find(screen.getSupportFragmentManager(), type);
  }

  private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
    for (Fragment f : fm.getFragments()) {
      if (type.isInstance(f) && f.isResumed()) return type.cast(f);
      T inner = find(f.getChildFragmentManager(), type);
      if (inner != null) return inner;
    }
    return null;
  }

  /** Prints the screen and the texts that it shows, so a run tells what the user sees. */
  public static <T extends Activity> T show(T screen) {
    StringBuilder texts = new StringBuilder();
    collect(screen.getWindow().getDecorView(), texts);
    System.out.println("screen " + screen.getClass().getSimpleName() + ":" + texts);
    return screen;
  }

  private static void collect(View view, StringBuilder texts) {
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.append(" [").append(((TextView) view).getText()).append(']');
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
