/*
 * Holds one barcode result: decoded text and raw bytes, a bounding box and page, orientation and
 * type both as enum and as text, Data Matrix details and border corner coordinates, all in public
 * fields with no methods.
 */
package dalnono;

public class Barcode {
    private long m_nComObjRef = 0;
    public float angle;
    public String barcodeString;
    public String barcodeInfoString;
    public long left;
    public long right;
    public long top;
    public long bottom;
    public long page;
    public BarcodeOrientationEnum orientation;
    public String orientationString;
    public BarcodeTypeEnum type;
    public String typeString;
    public long dataMatrix_Dim1;
    public long dataMatrix_Dim2;
    public long dataMatrix_NumErrorsCorrected;
    /**
     * A separate length beside the barcodeData array; nothing in this class keeps the two in step.
     */
    public long barcodeDataLen;
    public byte [] barcodeData;
    /**
     * Each border point keeps its X and Y in its own long field rather than in a point object.
     */
    public long borderStartX1;
    public long borderStartY1;
    public long borderStartX2;
    public long borderStartY2;
    public long borderEndX1;
    public long borderEndY1;
    public long borderEndX2;
    public long borderEndY2;
}
