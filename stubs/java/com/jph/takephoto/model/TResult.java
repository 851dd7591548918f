// Stand-in for TakePhoto's TResult: one image handed back; own code, not the real library.
package com.jph.takephoto.model;

public class TResult {

    private TImage m_image;

    private TResult(TImage image) {
        m_image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return m_image;
    }
}
