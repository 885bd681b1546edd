/*
 * Static entry point that hands startup and the initialized check to one shared SdkInitializer,
 * passing it the application context.
 */
package app.setup;

import android.content.Context;

public abstract class Bootstrap {

    private static SdkInitializer sInitializer = new SdkInitializer();

    public static void init(Context context) {
        sInitializer.init(context.getApplicationContext());
    }

    public static boolean isInitialized(){
        return sInitializer.isInitialized();
    }
}
