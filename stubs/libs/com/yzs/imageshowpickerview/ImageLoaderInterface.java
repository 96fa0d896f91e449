// Stand-in for the ImageShowPickerView library (not served by any registry): how the picker
// makes its picture views and loads a path or a drawable resource into them.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, String path, T imageView);

    void displayImage(Context context, Integer resId, T imageView);

    T createImageView(Context context);
}
