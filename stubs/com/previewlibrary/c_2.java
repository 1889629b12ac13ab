// Stand-in for ZoomPreviewPicture's ZoomMediaLoader (com.previewlibrary), under its shrunk name:
// holds the image loader the preview screen uses, set once by the application.
package com.previewlibrary;

import previewloader.PreviewImageLoader;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private PreviewImageLoader loader;

    /** Shrunk getInstance(). */
    public static c_2 a() {
        return INSTANCE;
    }

    /** Shrunk init(loader): the loader the preview pages load their pictures with. */
    public void c(PreviewImageLoader loader) {
        this.loader = loader;
    }

    /** getLoader(): the loader set by c(), or null. */
    public PreviewImageLoader getLoader() {
        return loader;
    }
}
