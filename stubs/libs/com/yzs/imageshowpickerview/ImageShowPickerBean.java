// Stand-in for the ImageShowPickerView library (not served by any registry): one picture of the
// picker; subclasses give its path or URL and the drawable of its delete mark.
package com.yzs.imageshowpickerview;

public abstract class ImageShowPickerBean {

    public String getImageShowPickerUrl() {
        return setImageShowPickerUrl();
    }

    public abstract String setImageShowPickerUrl();

    public abstract int setImageShowPickerDelRes();
}
