/** Stand-in for the shared location holder: latitude, longitude, address and altitude text. */
package p.a.a.g;

public final class h_2 {
    public static String a_4;
    public static String b;
    public static String c;
    public static String d;
}
