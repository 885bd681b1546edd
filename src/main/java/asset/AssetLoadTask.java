/*
 * Registers ThreeTenBP time-zone rules from a TZDB file packaged in the app assets.
 * initializeProviders opens the asset at the given path, parses it into a TzdbZoneRulesProvider,
 * closes the stream and then registers the provider; a missing or unreadable asset becomes an
 * IllegalStateException naming the path.
 */
package asset;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

final class AssetLoadTask extends ZoneRulesInitializer {
   private final Context context;
   private final String assetPath;

   AssetLoadTask(Context context, String assetPath) {
      this.context = context;
      this.assetPath = assetPath;
   }

   @Override
   protected void initializeProviders() {
      InputStream stream = null;

      TzdbZoneRulesProvider provider;
      try {
         stream = this.context.getAssets().open(this.assetPath);
         // The finally block closes the stream before ZoneRulesProvider.registerProvider runs, so TzdbZoneRulesProvider must finish reading it
         // here.
         provider = new TzdbZoneRulesProvider(stream);
      } catch (IOException e) {
         // An unchecked exception is needed because this override declares no checked exceptions;
         // the original IOException is kept as the cause.
         throw new IllegalStateException(this.assetPath + " missing from assets", e);
      } finally {
         if(stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
               // Closing failures are ignored.
            }
         }

      }

      ZoneRulesProvider.registerProvider(provider);
   }
}
