/*
 * Stand-in for org.vc.hook.StartupHook, outside code that no package registry serves: not the real
 * library. Only the member LaunchActivity calls; it does nothing.
 */
package org.vc.hook;

import android.app.Activity;

public final class StartupHook {
    private StartupHook() {
    }

    /** Called by the launcher activity before its own setup; the stand-in has nothing to hook. */
    public static void init(Activity activity) {
    }
}
