/*
 * Barcode orientations coded as powers of two, 1, 2, 4 and 8, so several can be ORed into one
 * long; BO_All is 255, which sets all eight low bits.
 */
package dalnono;

public enum BarcodeOrientationEnum {
	BO_Unknown(0),
    BO_LeftToRight(1),
    BO_RightToLeft(2),
    BO_TopToBottom(4),
    BO_BottomToTop(8),
    BO_All(255);
	
	BarcodeOrientationEnum (long val){
		this.val = val;
    }
    private final long val ;
	public final long getValue(){
        return val;
    }

    /**
     * Looks up an exact value, so a combined mask such as 3 (1 | 2) matches no constant and
     * returns null.
     */
    private static BarcodeOrientationEnum createEnum(long val) {
        for (BarcodeOrientationEnum vv : values()) {
            if (vv.getValue() == val) {
                return vv;
            }
        }
        return null;
    }
	
}
