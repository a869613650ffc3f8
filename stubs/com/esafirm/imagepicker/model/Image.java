// Stand-in for esafirm ImagePicker (com.github.esafirm.android-image-picker), written from its
// callers: a picked image, as a local file path and its Uri.
package com.esafirm.imagepicker.model;

import android.net.Uri;

public class Image {
    private final long id;
    private final String name;
    private final String path;
    private final Uri uri;

    public Image(long id, String name, String path, Uri uri) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.uri = uri;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }
}
