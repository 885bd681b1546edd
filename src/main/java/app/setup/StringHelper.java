/*
 * Joins a separator and a value by passing both unchanged to StringCombiner.combine.
 */
package app.setup;

import androidx.annotation.NonNull;

public abstract class StringHelper {

    @NonNull
    public static String join(@NonNull String separator, @NonNull String value){
        return StringCombiner.combine(separator, value);
    }
}
