// Stand-in for TakePhoto's TImage: the picked or taken image's paths; own code, not the real library.
package com.jph.takephoto.model;

public class TImage {

    private String m_originalPath;
    /**
     * Nothing is compressed here; JTakePhoto uses this field to carry the caller's upworkstatus.
     */
    private String m_compressPath;

    private TImage(String sOriginalPath) {
        m_originalPath = sOriginalPath;
    }

    public static TImage of(String sOriginalPath) {
        return new TImage(sOriginalPath);
    }

    public String getOriginalPath() {
        return m_originalPath;
    }

    public String getCompressPath() {
        return m_compressPath;
    }

    public void setCompressPath(String sCompressPath) {
        m_compressPath = sCompressPath;
    }
}
