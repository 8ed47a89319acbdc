/*
 * Stand-in for com.shockwave.pdfium.PdfDocument (pdfium-android 1.9.2): a document opened by the
 * PdfiumCore stand-in, holding its pages' sizes in points. Bookmark, Meta and Link are the types
 * android-pdf-viewer names; the stand-in's documents have no outline, metadata or links.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import com.shockwave.pdfium.util.SizeF;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    final List<SizeF> pageSizes = new ArrayList<>();

    PdfDocument() {
    }

    public static class Bookmark {
    }

    public static class Meta {
    }

    /** A link on a page, as android-pdf-viewer reads one; no document here has any. */
    public abstract static class Link {

        public abstract RectF getBounds();

        public abstract Integer getDestPageIdx();

        public abstract String getUri();
    }
}
