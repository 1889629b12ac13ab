// Stand-in for ZoomPreviewPicture's ZoomMediaLoader (com.previewlibrary): holds the image loader
// the preview screen uses, set once by the application.
package com.previewlibrary;

import previewloader.PreviewImageLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private PreviewImageLoader loader;

    /** getInstance(): the one loader holder. */
    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    /** init(loader): the loader the preview pages load their pictures with. */
    public void init(PreviewImageLoader loader) {
        this.loader = loader;
    }

    /** getLoader(): the loader set by init(), or null. */
    public PreviewImageLoader getLoader() {
        return loader;
    }
}
