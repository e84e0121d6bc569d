/** Stand-in for Baidu's LatLng: latitude {@code a}, longitude {@code b}. */
package g.b.d.j;

public class b {
    public final double a;
    public final double b;

    public b(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }
}
