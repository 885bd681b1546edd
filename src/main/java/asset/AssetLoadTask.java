package asset;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import r30.c_2;
import r30.h_2;
import r30.i_2;

final class AssetLoadTask extends h_2 {
   private final Context context;
   private final String assetPath;

   AssetLoadTask(Context context, String assetPath) {
      this.context = context;
      this.assetPath = assetPath;
   }

   @Override
   protected void b() {
      InputStream stream = null;

      c_2 provider;
      try {
         stream = this.context.getAssets().open(this.assetPath);
         // The finally block closes the stream before i_2.f runs, so c_2 must finish reading it
         // here.
         provider = new c_2(stream);
      } catch (IOException e) {
         // A missing asset is not recoverable here. The exception keeps the path and the cause.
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

      i_2.f(provider);
   }
}
