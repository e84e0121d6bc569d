/** Stand-in for Baidu's PoiResult: error code {@code a_4} and the places found. */
package g.b.d.k.d;

import g.b.d.k.b.e_2;

import java.util.List;

public class d_2 {
    public e_2.a a_4;
    private final List<g.b.d.k.b.d_2> pois;

    d_2(e_2.a error, List<g.b.d.k.b.d_2> pois) {
        a_4 = error;
        this.pois = pois;
    }

    public List<g.b.d.k.b.d_2> c() {
        return pois;
    }
}
