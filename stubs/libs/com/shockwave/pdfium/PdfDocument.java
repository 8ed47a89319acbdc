/*
 * Stand-in for com.shockwave.pdfium.PdfDocument (pdfium-android 1.9.2): a document opened by the
 * PdfiumCore stand-in, holding its pages' sizes in points. Bookmark, Meta and Link are the types
 * android-pdf-viewer names; the stand-in's documents have none of them filled.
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

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
