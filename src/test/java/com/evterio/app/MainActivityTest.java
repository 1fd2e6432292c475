/*
 * Checks under Robolectric that launching the app opens MainActivity, whose bridge loads the
 * localhost origin and serves index.html with injected script.
 */
package com.evterio.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensWebApp() throws Exception {
        // This package is registered before buildActivity, so a current WebView package is already
        // in place when setup runs.
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evterio.app");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives the activity through create, start and resume before the bridge is read.
        var bridge = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getBridge();
        assertEquals("https://localhost", bridge.getWebView().getUrl());
        var page = bridge.getLocalServer().getJavaScriptInjectedStream(bridge.getContext().getAssets().open("public/index.html"));
        // The (?s) flag lets .* cross line breaks, so nativeBridge only has to appear somewhere
        // before Evterio.
        assertTrue(new String(page.readAllBytes()).matches("(?s).*nativeBridge.*Evterio.*"));
    }
}
