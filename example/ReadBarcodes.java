import dalnono.*;

/** Prints the barcodes in each file named on the command line. */
public class ReadBarcodes {
	public static void main(String[] files) {
		BarcodeReader reader = new BarcodeReader();
		for (String file : files) {
			BarcodeCollection found = reader.ReadFromFile(file);
			System.out.println(file + " " + reader.getLastErrorText());
			for (int i = 0; i < found.getCount(); i++) {
				Barcode b = found.getItem(i);
				System.out.printf("%d %s %s %d,%d %d,%d%n", b.page, b.typeString, b.barcodeString, b.left, b.top, b.right, b.bottom);
			}
		}
	}
}
