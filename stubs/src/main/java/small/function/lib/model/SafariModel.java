/** Stand-in for the browser library's bookmark, stored with LitePal. */
package small.function.lib.model;

import org.litepal.crud.LitePalSupport;

public class SafariModel extends LitePalSupport {

    private String title;
    private int icon;
    private String url;

    /** For LitePal, which makes models with no arguments when it loads them. */
    public SafariModel() {
    }

    public SafariModel(String title, int icon, String url) {
        this.title = title;
        this.icon = icon;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
