package com.project.prettymeal.bean;

import com.yzs.imageshowpickerview.ImageShowPickerBean;

/**
 * A picture in the image picker view: an http URL or a local file path.
 */
public class ImageBean extends ImageShowPickerBean {

    private String url;

    public ImageBean(String url) {
        this.url = url;
    }

    @Override
    public String setImageShowPickerUrl() {
        return url;
    }

    /**
     * 0 leaves the picker view's own delete icon.
     */
    @Override
    public int setImageShowPickerDelRes() {
        return 0;
    }
}
