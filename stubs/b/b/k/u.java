/*
 * Stand-in for the build-shortened helper b.b.k.u that the app calls before a native ad load: with
 * a context it starts the Mobile Ads stand-in for the app id, with two objects it is a null check.
 */
package b.b.k;

import android.content.Context;
import android.util.Log;

public final class u {

    /** Starts the Mobile Ads stand-in for the app id. */
    public static void b(Context context, String appId) {
        Log.i("Ads", "Mobile Ads started for app " + appId);
    }

    /** Throws NullPointerException with the message when the object is null. */
    public static void b(Object object, Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
