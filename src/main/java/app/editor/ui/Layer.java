package app.editor.ui;

/** One layer of a slide in a slide show. */
public interface Layer {
}
