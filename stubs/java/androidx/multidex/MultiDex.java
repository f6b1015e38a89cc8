// Stand-in for the AndroidX MultiDex support library. On API 21 and later the platform
// loads every dex file itself, so install has nothing to do and is a no-op here.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
        // Nothing to do: API 21+ loads all dex files itself.
    }
}
