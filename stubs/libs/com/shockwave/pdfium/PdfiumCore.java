/*
 * Stand-in for com.shockwave.pdfium.PdfiumCore (pdfium-android 1.9.2), the renderer under
 * android-pdf-viewer: its native libraries can't load on a JVM. A plain renderer: it takes the pages
 * and their /MediaBox sizes from an uncompressed PDF's page objects and renders each page blank
 * (white). Only the members android-pdf-viewer calls for a document read from a stream or bytes;
 * documents have no links, outline or metadata.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;

import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");
    private static final SizeF LETTER = new SizeF(612, 792);

    /** The screen's dots per inch: a page's points (1/72 inch) become pixels at this density. */
    private final int screenDpi;

    public PdfiumCore(Context context) {
        screenDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /** A page without its own /MediaBox takes the document's first one, else US Letter. */
    public PdfDocument newDocument(byte[] bytes, String password) throws IOException {
        String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        SizeF fallback = mediaBox(pdf, LETTER);
        PdfDocument document = new PdfDocument();
        for (String object : pdf.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                document.pageSizes.add(mediaBox(object, fallback));
            }
        }
        if (document.pageSizes.isEmpty()) {
            throw new IOException("no pages found");
        }
        return document;
    }

    private static SizeF mediaBox(String text, SizeF otherwise) {
        Matcher box = MEDIA_BOX.matcher(text);
        if (!box.find()) {
            return otherwise;
        }
        return new SizeF(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
    }

    public int getPageCount(PdfDocument document) {
        return document.pageSizes.size();
    }

    /** In pixels at the screen's density. */
    public Size getPageSize(PdfDocument document, int page) {
        SizeF points = document.pageSizes.get(page);
        return new Size(Math.round(points.getWidth() * screenDpi / 72f), Math.round(points.getHeight() * screenDpi / 72f));
    }

    /** Pages need no opening here; the page number stands for the opened page. */
    public long openPage(PdfDocument document, int page) {
        return page;
    }

    public void renderPageBitmap(PdfDocument document, Bitmap target, int page, int left, int top,
                                 int width, int height, boolean annotations) {
        target.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument document) {
        document.pageSizes.clear();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int page) {
        return new ArrayList<>();
    }

    /** Pages are drawn unrotated at their own scale here: the rectangle stays as it is. */
    public RectF mapRectToDevice(PdfDocument document, int page, int left, int top, int width, int height,
                                 int rotation, RectF rect) {
        return new RectF(rect);
    }
}
