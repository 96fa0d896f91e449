// Stand-in for the ImageShowPickerView library (not served by any registry): taps on the
// picker's add cell, on a picture, and on a picture's delete mark.
package com.yzs.imageshowpickerview;

import java.util.List;

public interface ImageShowPickerListener {

    void addOnClickListener(int remainNum);

    void picOnClickListener(List<ImageShowPickerBean> list, int position, int remainNum);

    void delOnClickListener(int position, int remainNum);
}
