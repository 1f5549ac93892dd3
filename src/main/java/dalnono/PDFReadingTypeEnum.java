/*
 * Two PDF reading modes, PDF_Render and PDF_Images, coded 1 and 2, so 0 has no constant;
 * BarcodeReader takes them typed through setPDFReadingType.
 */
package dalnono;

public enum PDFReadingTypeEnum {
    PDF_Render(1),
    PDF_Images(2);
	
	
	PDFReadingTypeEnum (long val){
		this.val = val;
    }
    private final long val ;
    /**
     * Package-private, so code outside dalnono cannot read the number.
     */
    final long getValue(){
        return val;
    }


    /**
     * Any value other than 1 or 2, including 0, returns null.
     */
    private static PDFReadingTypeEnum createEnum(long val) {
    	for (PDFReadingTypeEnum vv : values()) {
            if (vv.getValue() == val) {
                return vv;
            }
        }
        return null;
    }
	

}
