/*
 * Four threshold modes coded 1 to 4, set through BarcodeReader.setThresholdMode next to that
 * class's long threshold, count and step settings.
 */
package dalnono;

public enum ThresholdModeEnum {
    TM_Automatic(1),
    TM_Fixed(2),
    TM_Multiple(3),
    TM_Adaptive(4);
	
	
	ThresholdModeEnum (long val){
		this.val = val;
    }
    private final long val ;
    final long getValue(){
        return val;
    }

    /**
     * The codes count up rather than act as bits, so 3 means TM_Multiple and not 1 | 2; a value
     * with no match returns null.
     */
    private static ThresholdModeEnum createEnum(long val) {
        for (ThresholdModeEnum vv : values()) {
            if (vv.getValue() == val) {
                return vv;
            }
        }
        return null;
    }
	

}
