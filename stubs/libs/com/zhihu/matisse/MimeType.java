// Stand-in for the Matisse library's MimeType (not served by any registry): the types the app
// asks the picker for, all of them images here.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    IMAGE;

    public static Set<MimeType> allOf() {
        return EnumSet.allOf(MimeType.class);
    }
}
