/*
 * An ExplorerEntry filled from three or four strings: the asset goes to iconName, the thumbnail to
 * path and the title to title; the four-argument form adds altName.
 */
package templates;

import app.callbacks.ExplorerEntry;

/**
 * A document the explorer offers to create from an asset, or a recent document: the asset (or
 * file name), its thumbnail and its title.
 */
public final class TemplateEntry extends ExplorerEntry {
    public String altName;
    public String displayName;

    public TemplateEntry() {
    }

    public TemplateEntry(String asset, String thumbnail, String title) {
        iconName = asset;
        path = thumbnail;
        this.title = title;
    }

    public TemplateEntry(String asset, String thumbnail, String title, String altName) {
        this(asset, thumbnail, title);
        this.altName = altName;
    }
}
