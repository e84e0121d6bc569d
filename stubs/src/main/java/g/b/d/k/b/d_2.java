/** Stand-in for Baidu's PoiInfo: name {@code a}, address {@code c}, location {@code l}. */
package g.b.d.k.b;

import g.b.d.j.b;

public class d_2 {
    public String a;
    public String c;
    public b l;
}
