package in.slike.player.v3core.configs;

/** The host page's section, template and sg parameters, sent with analytics. */
public class PageConfig {
    private String section = "", pageTemplate = "", sgParams = "";

    public String getSection() { return section; }
    public String getPageTemplate() { return pageTemplate; }
    public String getSgParams() { return sgParams; }
}
