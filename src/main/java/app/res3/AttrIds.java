/*
 * Holds attribute resource identifiers as compile-time int constants in a class that cannot be
 * instantiated. The names are alphabetical and the values strictly ascending.
 */
package app.res3;

public final class AttrIds {
    public static final int alpha = 2130968630;
    /**
     * The font entries run almost consecutively, but one value is skipped after font and another
     * after fontProviderSystemFontFamily. Neighbouring ids cannot be assumed to differ by one.
     */
    public static final int font = 2130969184;
    public static final int fontProviderAuthority = 2130969186;
    public static final int fontProviderCerts = 2130969187;
    public static final int fontProviderFetchStrategy = 2130969188;
    public static final int fontProviderFetchTimeout = 2130969189;
    public static final int fontProviderPackage = 2130969190;
    public static final int fontProviderQuery = 2130969191;
    public static final int fontProviderSystemFontFamily = 2130969192;
    public static final int fontStyle = 2130969194;
    public static final int fontVariationSettings = 2130969195;
    public static final int fontWeight = 2130969196;
    public static final int lStar = 2130969323;
    public static final int nestedScrollViewStyle = 2130969574;
    public static final int queryPatterns = 2130969707;
    public static final int shortcutMatchRequired = 2130969822;
    public static final int ttcIndex = 2130970193;

    private AttrIds() {
    }
}
