// Stand-in for the Matisse image picker library (not served by any registry): instead of its own
// gallery it opens the system content picker (ACTION_GET_CONTENT) for images, allowing several
// items when more than one may be selected, and reads the picked Uris back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Activity mActivity;
    private int mMaxSelectable = 1;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The app asks for MimeType.allOf(), which is every image: the picker's image/* type. */
    public Matisse choose(Set<MimeType> mimeTypes) {
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    // The next options style the library's own gallery screen; the system picker takes none of them.

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        mActivity.startActivityForResult(intent, requestCode);
    }

    /** The Uris picked: every item of the clip data when several were returned, else the data Uri. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }
}
