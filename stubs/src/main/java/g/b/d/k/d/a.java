/** Stand-in for Baidu's OnGetPoiSearchResultListener (only the POI result is delivered). */
package g.b.d.k.d;

public interface a {
    void a(d_2 result);
}
