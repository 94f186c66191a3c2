package startup;

import android.content.Context;

/**
 * Called first in SzjyApplication.attachBaseContext, where an Android build installs MultiDex.
 * On the JVM every class is on one class path, so there is nothing to install.
 */
public class AppInitializer {

    public static void init(Context context) {
    }
}
