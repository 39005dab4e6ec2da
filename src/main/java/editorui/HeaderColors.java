/*
 * Copies colour resource ids from app.R into one holder, one static field per document format.
 */
package editorui;

import app.R;

/**
 * The header colour of each document type.
 */
public final class HeaderColors {
    /**
     * Each value is a resource id, not an ARGB colour; resolve it through the context's getColor
     * or ContextCompat.getColor before painting the header.
     */
    public static final int sodk_editor_header_doc_color = R.color.sodk_editor_header_doc_color;
    public static final int sodk_editor_header_xls_color = R.color.sodk_editor_header_xls_color;
    public static final int sodk_editor_header_ppt_color = R.color.sodk_editor_header_ppt_color;
    public static final int sodk_editor_header_pdf_color = R.color.sodk_editor_header_pdf_color;
    public static final int sodk_editor_header_txt_color = R.color.sodk_editor_header_txt_color;
    public static final int sodk_editor_header_hwp_color = R.color.sodk_editor_header_hwp_color;
    public static final int sodk_editor_header_image_color = R.color.sodk_editor_header_image_color;
    public static final int sodk_editor_header_svg_color = R.color.sodk_editor_header_svg_color;
    public static final int sodk_editor_header_cbz_color = R.color.sodk_editor_header_cbz_color;
    public static final int sodk_editor_header_epub_color = R.color.sodk_editor_header_epub_color;
    public static final int sodk_editor_header_xps_color = R.color.sodk_editor_header_xps_color;
    public static final int sodk_editor_header_fb2_color = R.color.sodk_editor_header_fb2_color;
    public static final int sodk_editor_header_unknown_color = R.color.sodk_editor_header_unknown_color;

    /**
     * The constructor is private, so only the class itself could create one; it holds nothing but
     * constants.
     */
    private HeaderColors() {}
}
