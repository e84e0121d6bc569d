/** Stand-in for a library's application-context holder; the App class fills it. */
package g.m.a.k.b;

import android.content.Context;

public final class c_2 {
    public static Context a;
}
