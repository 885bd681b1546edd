/*
 * Single-method contract for launching an Intent; LauncherFactory supplies it.
 */
package com.qualeren.sdk.internal.framework.route;

import android.content.Intent;

public interface IntentRouter {
    void launch(Intent intent);
}
