/*
 * Performs one-time startup. It checks the context for null, sets an instance flag, then
 * initializes an event sender, several service singletons and three state stores, all with the
 * same context.
 */
package app.setup;

import android.content.Context;

import app.services.BackgroundServices;
import app.services.CoreServices;
import app.services.DefaultEventsSender;
import app.services.SupportServices;
import app.util.AppStateStore;
import app.util.Checks;
import app.util.ConfigStateStore;
import app.util.UserStateStore;

public class SdkInitializer {

    private boolean initialized;

    private void requireContext(Context context){
        Checks.notNull(context, "Application Context cannot be null");
    }

    void init(Context context) {
        requireContext(context);
        if(!isInitialized()){
            // The flag is raised before any service runs, so a later init on this instance returns
            // early even if one of these calls threw.
            setInitialized(true);

            DefaultEventsSender.getInstance().init(context);
            CoreServices.getInstance().init(context);
            AppStateStore.init(context);
            ConfigStateStore.init(context);
            UserStateStore.init(context);
            SupportServices.getInstance().init(context);
            BackgroundServices.getInstance().init(context);

        }
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isInitialized() {
        return initialized;
    }
}
