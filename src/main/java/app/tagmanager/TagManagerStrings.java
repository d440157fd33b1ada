/*
 * Holds three consecutive string resource identifiers as compile-time int constants. The class
 * cannot be instantiated.
 */
package app.tagmanager;

public final class TagManagerStrings {
    public static final int tagmanager_preview_dialog_button = 2131953382;
    public static final int tagmanager_preview_dialog_message = 2131953383;
    public static final int tagmanager_preview_dialog_title = 2131953384;

    private TagManagerStrings() {
    }
}
