/*
 * Plain holder for one explorer grid cell. All fields are untyped, so readers cast them to what
 * they expect.
 */
package app.callbacks;

/**
 * An entry of an explorer grid: its thumbnail (path, then the loaded bitmap), the name its type
 * badge comes from, its title and the file it stands for.
 */
public class ExplorerEntry {
    public Object thumbnail;
    public Object path;
    public Object iconName;
    public Object title;
    public Object value;
}
