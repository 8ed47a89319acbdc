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

    private final int mCurrentDpi;

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    /** A page without its own /MediaBox takes the document's first one, else US Letter. */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF document");
        }
        PdfDocument document = new PdfDocument();
        for (String object : text.split("endobj")) {
            if (PAGE.matcher(object).find()) {
                Matcher box = MEDIA_BOX.matcher(object);
                boolean sized = box.find() || (box = MEDIA_BOX.matcher(text)).find();
                document.pageSizes.add(sized
                        ? new SizeF(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)),
                                Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))
                        : new SizeF(612, 792));
            }
        }
        if (document.pageSizes.isEmpty()) {
            throw new IOException("no pages found");
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /** In pixels at the screen's density, as pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        SizeF points = doc.pageSizes.get(index);
        return new Size(Math.round(points.getWidth() * mCurrentDpi / 72f), Math.round(points.getHeight() * mCurrentDpi / 72f));
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        doc.pageSizes.clear();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        return new RectF(coords);
    }
}
