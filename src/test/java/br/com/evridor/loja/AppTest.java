/*
 * Checks under Robolectric that the packaged app hangs together. The launcher intent must open an
 * activity whose layout holds a WebView, and the splash layout, the dialog layout and three
 * strings must resolve through R. The C2D_MESSAGE permission must be declared with signature
 * protection and also requested by the app itself. Every test reads the same application context,
 * so all of them run against the manifest and resources of the package under test.
 */
package br.com.evridor.loja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * Robolectric supplies this application for the package under test, and its package manager
   * answers from that package's manifest.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /** Starts the app as the launcher does: through the package's launch intent. */
  @Test
  public void launchIntentStartsTheMainScreenWithItsWebView() throws Exception {
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    // A null intent here means the manifest declares no launcher activity.
    assertNotNull(launch);
    // The class is read from the intent rather than named, so the test follows whichever activity
    // the manifest marks as the launcher.
    Class<? extends Activity> started =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start and resume, so the content view exists before the lookup.
    Activity activity = Robolectric.buildActivity(started, launch).setup().get();
    assertTrue(activity.findViewById(R.id.webView1) instanceof WebView);
  }

  @Test
  public void resourcesResolveUnderRsIds() {
    LayoutInflater inflater = LayoutInflater.from(context);
    ImageView splash = (ImageView) inflater.inflate(R.layout.splash, null).findViewById(R.id.splashscreen);
    // A null drawable means the splash image reference did not resolve.
    assertNotNull(splash.getDrawable());
    View dialog = inflater.inflate(R.layout.custom_dialog, null);
    assertEquals(R.id.layout_root, dialog.getId());
    assertTrue(dialog.findViewById(R.id.image) instanceof ImageView);
    for (int id : new int[] {R.string.app_name, R.string.finish_app, R.string.message_no_internet}) {
      assertFalse(context.getString(id).isEmpty());
    }
  }

  @Test
  public void appDeclaresAndUsesItsSignaturePermission() throws Exception {
    PackageManager pm = context.getPackageManager();
    // The call throws NameNotFoundException if the permission is not declared, which fails the
    // test.
    PermissionInfo info = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
    assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
    assertTrue(Arrays.asList(pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS)
        .requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
  }
}
