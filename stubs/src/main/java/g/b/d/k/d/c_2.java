/** Stand-in for Baidu's PoiNearbySearchOption. */
package g.b.d.k.d;

import g.b.d.j.b;

public class c_2 {
    b location;
    String keyword;
    int radius;
    int pageNum;
    int pageCapacity = 10;

    public c_2 c(b location) {
        this.location = location;
        return this;
    }

    public c_2 b(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public c_2 f(int radius) {
        this.radius = radius;
        return this;
    }

    public c_2 e(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public c_2 d(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }
}
