/*
 * Exercises BarcodeReader on images drawn in memory and on a temporary PDF, turning each result
 * collection into a compact "page type text;" string so that one assertion checks order, type,
 * text and page together. Each test changes settings on the shared reader field step by step, so a
 * setting made earlier in a test stays in force for its later assertions.
 */
package dalnono;

import static com.google.zxing.BarcodeFormat.*;
import static dalnono.BarcodeOrientationEnum.*;
import static dalnono.BarcodeTypeEnum.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.zxing.*;
import com.google.zxing.client.j2se.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.jupiter.api.Test;

class BarcodeReaderTest {
	/**
	 * JUnit Jupiter makes a new instance for each test method by default, so every test starts
	 * from the reader's default settings.
	 */
	final BarcodeReader reader = new BarcodeReader();

	static BufferedImage code(BarcodeFormat format, String text) throws WriterException {
		// Asks ZXing for black modules on white, scaled into a 200 by 100 pixel image.
		return MatrixToImageWriter.toBufferedImage(new MultiFormatWriter().encode(text, format, 200, 100));
	}

	/** A Code 128 code and a QR code side by side on a white page. */
	static BufferedImage twoCodes() throws WriterException {
		// A TYPE_INT_RGB image starts all black, so the clear to white is needed; the Code 128
		// image then covers x 50 to 250 and the QR image x 350 to 550, both at y 50 to 150.
		BufferedImage page = new BufferedImage(600, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setBackground(Color.WHITE);
		g.clearRect(0, 0, 600, 200);
		g.drawImage(code(CODE_128, "A-128"), 50, 50, null);
		g.drawImage(code(QR_CODE, "a qr"), 350, 50, null);
		return page;
	}

	/** Reads an image or a file name; each barcode found as "page type text;". */
	String read(Object src) {
		// A String is taken as a path; anything else must be a BufferedImage, or the cast throws
		// ClassCastException.
		BarcodeCollection found = src instanceof String file ? reader.ReadFromFile(file) : reader.ReadFromImage((BufferedImage) src);
		String s = "";
		for (int i = 0; i < found.getCount(); i++) {
			Barcode b = found.getItem(i);
			// An empty collection gives "", which the tests use to mean that nothing was read.
			s += b.page + " " + b.typeString + " " + b.barcodeString + ";";
		}
		return s;
	}

	@Test
	void readsEveryBarcodeOfTwoTypes() throws Exception {
		// Expects the QR code to be listed first even though it lies to the right; with two
		// results, index 2 is past the end and must throw.
		assertEquals("1 BT_QRCode a qr;1 BT_Code128 A-128;", read(twoCodes()));
		assertThrows(IndexOutOfBoundsException.class, () -> reader.ReadFromImage(twoCodes()).getItem(2));
	}

	@Test
	void typesCountAndScanRectangle() throws Exception {
		// This limit of 1 stays in force for the type filters below, and each of those filters
		// matches at most one symbol.
		reader.setBarcodesToRead(1);
		assertEquals(1, reader.ReadFromImage(twoCodes()).getCount());
		reader.setBarcodeTypes(BT_Code128.getValue());
		assertEquals("1 BT_Code128 A-128;", read(twoCodes()));
		reader.setBarcodeTypes(BT_Postnet.getValue());
		assertEquals("", read(twoCodes()));
		reader.setBarcodeTypes(BT_QRCode.getValue());
		// The rectangle covers x 300 to 600, which holds the whole QR image; the corners must fall
		// inside 350 to 550 by 50 to 150, so they are expected in page pixels, not relative to the
		// rectangle.
		reader.SetScanRectangle(300, 0, 600, 200);
		Barcode qr = reader.ReadFromImage(twoCodes()).getItem(0);
		assertTrue(qr.left > 350 && qr.right < 550 && qr.top > 50 && qr.bottom < 150);
	}

	@Test
	void orientationChecksumAndInvert() throws Exception {
		BufferedImage turned = new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = turned.createGraphics();
		// A quarter turn maps the drawing point (0, -100) to (100, 0) and (200, 0) to (100, 200),
		// so the code fills the 100 by 200 page with its bars running top to bottom.
		g.rotate(Math.PI / 2);
		g.drawImage(code(CODE_39, "TURNED"), 0, -100, null);
		assertEquals(BO_TopToBottom, reader.ReadFromImage(turned).getItem(0).orientation);
		// With only left-to-right allowed, the turned code must be skipped.
		reader.setBarcodeOrientation(BO_LeftToRight.getValue());
		assertEquals("", read(turned));
		// TURNED is encoded without a Code 39 check digit, so once a check digit is assumed, the
		// upright code is expected to read as nothing.
		reader.setCode39Checksum(true);
		assertEquals("", read(code(CODE_39, "TURNED")));
		// Swapping the colors gives white modules on black, which a plain read is expected to miss
		// and an inverted read to find.
		BufferedImage light = MatrixToImageWriter.toBufferedImage(new MultiFormatWriter().encode("light", QR_CODE, 99, 99), new MatrixToImageConfig(MatrixToImageConfig.WHITE, MatrixToImageConfig.BLACK));
		assertEquals("", read(light));
		reader.setImageInvert(true);
		assertEquals("1 BT_QRCode light;", read(light));
	}

	@Test
	void missingFileGivesItsErrorUntilTheNextRead() throws Exception {
		// A missing file gives an empty collection rather than an exception, together with an
		// error text naming the file.
		assertEquals(0, reader.ReadFromFile("missing.png").getCount());
		assertTrue(reader.getLastErrorText().contains("missing.png"));
		reader.ReadFromImage(twoCodes());
		assertEquals("", reader.getLastErrorText());
	}

	@Test
	void readsEachPageOfAPdf() throws Exception {
		File file = File.createTempFile("two", ".pdf");
		file.deleteOnExit();
		try (PDDocument doc = new PDDocument()) {
			for (BufferedImage image : new BufferedImage[] {code(QR_CODE, "one"), code(CODE_128, "two")}) {
				PDPage page = new PDPage();
				doc.addPage(page);
				try (PDPageContentStream s = new PDPageContentStream(doc, page)) {
					// Each image is drawn at the page origin at its pixel size in points, so page
					// 1 holds only the QR code and page 2 only the Code 128 code.
					s.drawImage(LosslessFactory.createFromImage(doc, image), 0, 0);
				}
			}
			doc.save(file);
		}
		String both = "1 BT_QRCode one;2 BT_Code128 two;";
		assertEquals(both, read(file.getPath()));
		reader.setPDFReadingType(PDFReadingTypeEnum.PDF_Images);
		// The expected string is the same as for the rendered read, so the results here must come
		// from the embedded images.
		reader.setPDFRenderDPI(1); // a page rendered at 1 DPI would read nothing
		assertEquals(both, read(file.getPath()));
		// Page numbers start at 1; only page 2 is read, and its result keeps page number 2.
		reader.setScanPage(2);
		assertEquals("2 BT_Code128 two;", read(file.getPath()));
	}
}
