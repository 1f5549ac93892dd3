/*
 * Barcode types, each given its own bit so that several can be ORed into the long mask that
 * BarcodeReader.setBarcodeTypes takes. The constants fall into 1D codes, EAN/UPC codes with their
 * add-ons, 2D codes, postal codes and extended Code 39; BT_All is 0xffffff.
 */
package dalnono;

public enum BarcodeTypeEnum {
	BT_Unknown(0),
    BT_Code11(1),
    BT_Code39(2),
    BT_Code93(4),
    BT_Code128(8),
    BT_Codabar(16),
    BT_Inter2of5(32),
    
    BT_PatchCode(0x0040),
          
    // EANUPC
    //=========

    //1D
    BT_EAN8(0x0080), //(EAN_8),
    BT_UPCE(0x0100), //UPC_E
    BT_EAN13(0x0200), //EAN_13
    BT_UPCA(0x0400), //UPC_A
      
    BT_Plus2(0x0800), // EanUPCE
    BT_Plus5(0x1000), // EanUPCE

    //2D
    BT_PDF417(0x2000),
    BT_DataMatrix(0x4000),
    BT_QRCode(0x8000),

    // Postal Bar Code
    //=========
    BT_Postnet(0x10000),
    BT_Planet(0x20000),
    BT_RM4SCC(0x40000),
    BT_AustraliaPost(0x80000),
    BT_IntelligentMail(0x100000),
                
    BT_Code39Extended(0x200000),
    
    BT_All(0xffffff);
	
	BarcodeTypeEnum (long val){
		this.val = val;
    }
    private final long val ;
	/**
	 * Public here, unlike the package-private getValue of the PDF, quiet-zone and threshold enums.
	 */
	public long getValue(){
        return val;
    }
	/**
	 * Looks up an exact value, so a mask such as 0x0280 (EAN8 | EAN13) returns null; only a single
	 * constant's value, or 0xffffff, maps back to a constant.
	 */
	private static BarcodeTypeEnum createEnum(long val) {
        for (BarcodeTypeEnum vv : values()) {
            if (vv.getValue() == val) {
                return vv;
            }
        }
        return null;
    }
}
