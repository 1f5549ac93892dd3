/*
 * Java front end to the native dalnono barcode reader, whose library loads when this class loads.
 * The constructor runs native Init and then builds a LicManager. Callers set scan options through
 * getter and setter pairs, most as raw longs or booleans and some as typed enums, then call
 * ReadFromImage or ReadFromFile to get a BarcodeCollection, with getLastErrorText for error text.
 */
package dalnono;

import java.awt.image.BufferedImage;

public class BarcodeReader {
    static { System.loadLibrary("dalnono"); }
    private long m_nComObjRef = 0;
    private native void Init();
    public BarcodeReader(){
        // Init runs before the LicManager is built. LicManager's class also calls loadLibrary for
        // the same library, which the JVM treats as a no-op once the library is loaded.
        Init();
        licenseManager = new LicManager();
    }
    /**
     * The field is public and not final, so callers can replace it, and getLicenseManager returns
     * whatever it holds at the time.
     */
    public LicManager licenseManager;
    public native String getLastErrorText();
    public native BarcodeCollection ReadFromImage(BufferedImage image);
    public native BarcodeCollection ReadFromFile(String filename);
    /**
     * The arguments go left, top, right, bottom, which is not the left, right, top, bottom order
     * of Barcode's fields.
     */
    public native void SetScanRectangle(long left, long top, long right, long bottom);
    public native long getBarcodeOrientation();
    /**
     * Takes a raw mask, for example BO_LeftToRight.getValue() | BO_RightToLeft.getValue() = 3 for
     * both horizontal directions.
     */
    public native void setBarcodeOrientation(long val);
    public native long getBarcodesToRead();
    public native void setBarcodesToRead(long val);
    public native long getBarcodeTypes();
    /**
     * A mask of BarcodeTypeEnum values, for example BT_Code39 (2) | BT_QRCode (0x8000) = 0x8002 to
     * read only those two types.
     */
    public native void setBarcodeTypes(long val);
    public native boolean getCode11Checksum();
    public native void setCode11Checksum(boolean val);
    public native boolean getCode39Checksum();
    public native void setCode39Checksum(boolean val);
    public native boolean getCode93Checksum();
    public native void setCode93Checksum(boolean val);
    public native boolean getI2of5Checksum();
    public native void setI2of5Checksum(boolean val);
    public native long getImageDespeckle();
    public native void setImageDespeckle(long val);
    public native long getImageDilate();
    public native void setImageDilate(long val);
    public native long getImageErode();
    public native void setImageErode(long val);
    public native boolean getImageSharp();
    public native void setImageSharp(long val);
    public native boolean getImageInvert();
    public native void setImageInvert(boolean val);
    
    public LicManager getLicenseManager(){
        return  licenseManager;
    }
    public native PDFReadingTypeEnum getPDFReadingType();
    /**
     * Unlike the long masks above, these settings take the enum itself, because the enums'
     * getValue is package-private and code outside dalnono cannot read their numbers.
     */
    public native void setPDFReadingType(PDFReadingTypeEnum val);
    public native long getPDFRenderDPI();
    public native void setPDFRenderDPI(long val);
    public native QuietZoneSizeEnum getQuietZoneSize();
    public native void setQuietZoneSize(QuietZoneSizeEnum val);
    public native long getScanInterval();
    public native void setScanInterval(long val);
    public native long getScanPage();
    public native void setScanPage(long val);
    public native long getThreshold();
    public native void setThreshold(long val);
    public native long getThresholdCount();
    public native void setThresholdCount(long val);
    public native ThresholdModeEnum getThresholdMode();
    public native void setThresholdMode(ThresholdModeEnum val);
    public native long getThresholdStep();
    public native void setThresholdStep(long val);
}
