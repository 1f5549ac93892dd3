/*
 * Four quiet-zone sizes coded 1 to 4 in rising order, which BarcodeReader takes typed through
 * setQuietZoneSize.
 */
package dalnono;

public enum QuietZoneSizeEnum {
    QZ_ExtraSmall(1),
    QZ_Small(2),
    QZ_Normal(3),
    QZ_Large(4);
	
	
	QuietZoneSizeEnum (long val){
		this.val = val;
    }
    private final long val ;
    final long getValue(){
        return val;
    }


    /**
     * Returns null for anything outside 1 to 4, such as 0 or 5.
     */
    private static QuietZoneSizeEnum createEnum(long val) {
        for (QuietZoneSizeEnum vv : values()) {
            if (vv.getValue() == val) {
                return vv;
            }
        }
        return null;
    }
	

}
