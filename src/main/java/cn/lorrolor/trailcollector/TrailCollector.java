/*
 * Public-field holder for one page. toString lists all four fields, and TrailManager posts all
 * four as parameters.
 */
package cn.lorrolor.trailcollector;

/** One page the visitor saw: its title, id and level, sent as the visitor's trail. */
public class TrailCollector {
    public String title;
    public String pageid;
    public String pagelevel;
    public String url;

    @Override
    public String toString() {
        return "TrailCollector{title=" + title + ", pageid=" + pageid + ", pagelevel=" + pagelevel + ", url=" + url + "}";
    }
}
