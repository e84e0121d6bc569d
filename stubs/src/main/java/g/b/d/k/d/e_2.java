/** Stand-in for Baidu's PoiSearch. */
package g.b.d.k.d;

import android.os.Handler;
import android.os.Looper;

import g.b.d.j.b;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A nearby search over the small place list below (names containing the keyword,
 * within the radius, nearest first, one page), answered on the main thread.
 */
public class e_2 {
    /** name|address|latitude|longitude, one place a line: around Beijing's Tiananmen and Shanghai's People's Square. */
    private static final String PLACES =
            "中国石化加油站(前门东大街)|北京市东城区前门东大街|39.8990|116.4030\n"
            + "中国石油加油站(西长安街)|北京市西城区西长安街|39.9070|116.3600\n"
            + "北京协和医院|北京市东城区帅府园1号|39.9130|116.4170\n"
            + "北京大学人民医院|北京市西城区西直门南大街11号|39.9380|116.3560\n"
            + "中国银行(王府井支行)|北京市东城区王府井大街|39.9140|116.4110\n"
            + "中国工商银行(前门支行)|北京市东城区前门大街|39.8970|116.3980\n"
            + "物美超市(崇文门店)|北京市东城区崇文门外大街|39.8960|116.4180\n"
            + "华联超市(西单店)|北京市西城区西单北大街|39.9110|116.3740\n"
            + "景山公园|北京市西城区景山西街44号|39.9250|116.3960\n"
            + "中山公园|北京市东城区中华路4号|39.9100|116.3930\n"
            + "北海公园|北京市西城区文津街1号|39.9250|116.3890\n"
            + "朝阳公园|北京市朝阳区朝阳公园南路1号|39.9440|116.4800\n"
            + "王府井希尔顿酒店|北京市东城区王府井东街8号|39.9150|116.4130\n"
            + "老北京炸酱面餐厅(前门店)|北京市东城区前门大街|39.8950|116.3970\n"
            + "西单家常菜餐厅|北京市西城区西单北大街|39.9100|116.3730\n"
            + "天安门地下停车场|北京市东城区东长安街|39.9060|116.3950\n"
            + "上海市第一人民医院|上海市虹口区武进路85号|31.2480|121.4870\n"
            + "中国银行(南京东路支行)|上海市黄浦区南京东路|31.2370|121.4780\n"
            + "人民公园|上海市黄浦区南京西路231号|31.2320|121.4700\n"
            + "联华超市(南京西路店)|上海市黄浦区南京西路|31.2330|121.4620\n"
            + "中国石化加油站(延安东路)|上海市黄浦区延安东路|31.2290|121.4810\n";

    private final Handler main = new Handler(Looper.getMainLooper());
    private a listener;

    public static e_2 b() {
        return new e_2();
    }

    public void a() {
        listener = null;
    }

    public void d(a listener) {
        this.listener = listener;
    }

    /**
     * Baidu's PoiSearch sends a nearby search to its online service and returns a boolean; this
     * only filters the fixed list above by a plain substring of the name and by distance.
     */
    public void c(c_2 option) {
        List<g.b.d.k.b.d_2> found = new ArrayList<>();
        for (String line : PLACES.split("\n")) {
            String[] f = line.split("\\|");
            g.b.d.k.b.d_2 poi = new g.b.d.k.b.d_2();
            poi.a = f[0];
            poi.c = f[1];
            poi.l = new b(Double.parseDouble(f[2]), Double.parseDouble(f[3]));
            if (poi.a.contains(option.keyword) && metres(option.location, poi.l) <= option.radius) {
                found.add(poi);
            }
        }
        found.sort(Comparator.comparingDouble(p -> metres(option.location, p.l)));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        List<g.b.d.k.b.d_2> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
        // Only NO_ERROR or RESULT_NOT_FOUND are ever reported, never the network, timeout or key
        // errors a live search can give; an empty page, including one past the end, counts as not
        // found.
        d_2 result = new d_2(page.isEmpty() ? g.b.d.k.b.e_2.a.RESULT_NOT_FOUND : g.b.d.k.b.e_2.a.NO_ERROR, page);
        main.post(() -> {
            if (listener != null) {
                listener.a(result);
            }
        });
    }

    /** Great-circle (haversine) distance in metres. */
    private static double metres(b from, b to) {
        double dLat = Math.toRadians(to.a - from.a);
        double dLng = Math.toRadians(to.b - from.b);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from.a)) * Math.cos(Math.toRadians(to.a)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
