/*
 * A list of barcode results whose count and items come from native methods.
 */
package dalnono;

public class BarcodeCollection {
    private long m_nComObjRef = 0;
    public native long getCount();
    public native Barcode getItem(int index);
}
