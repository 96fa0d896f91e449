// Stand-in for the ImageShowPickerView library (not served by any registry): an image loader
// whose picture views are ImageViews that crop the picture to fill the cell.
package com.yzs.imageshowpickerview;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
