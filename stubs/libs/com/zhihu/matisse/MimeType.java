// Stand-in for the Matisse library's MimeType (not served by any registry): the image types
// that can be asked of the system picker.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }
}
