/* Stand-in for the vendor's barcode engine: the reading that stubs/dalnono.c hands on, done by ZXing and PDFBox. */
package stub;

import static com.google.zxing.BarcodeFormat.*;
import static dalnono.BarcodeOrientationEnum.*;
import static dalnono.BarcodeTypeEnum.*;

import com.google.zxing.*;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.detector.Detector;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import dalnono.*;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import javax.imageio.ImageIO;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.*;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;

public class Engine {
	/** The settings that dalnono.c hands over, in its order. */
	static final int TYPES = 0, ORIENT = 1, TO_READ = 2, LEFT = 3, TOP = 4, RIGHT = 5, BOTTOM = 6, INVERT = 7, C39 = 8,
			PDF_TYPE = 9, DPI = 10, PAGE = 11;
	static final List<BarcodeFormat> FORMATS =
			List.of(CODABAR, CODE_39, CODE_93, CODE_128, ITF, EAN_8, EAN_13, UPC_A, UPC_E, PDF_417, DATA_MATRIX, QR_CODE);
	static final BarcodeTypeEnum[] TYPE_OF = {BT_Codabar, BT_Code39, BT_Code93, BT_Code128, BT_Inter2of5, BT_EAN8,
			BT_EAN13, BT_UPCA, BT_UPCE, BT_PDF417, BT_DataMatrix, BT_QRCode};
	/** By quarter turns clockwise. */
	static final BarcodeOrientationEnum[] TURNS = {BO_LeftToRight, BO_TopToBottom, BO_RightToLeft, BO_BottomToTop};

	interface Pages {
		List<BufferedImage> get(int index) throws IOException;
	}

	/** Reads an image or a file: returns the barcodes found and the error text, "" when none. */
	public static Object[] read(Object src, long[] s) {
		List<Barcode> found = new ArrayList<>();
		try {
			if (src instanceof String name) readFile(name, s, found);
			else pages(1, i -> List.of((BufferedImage) src), s, found);
			return new Object[] {found.toArray(new Barcode[0]), ""};
		} catch (Exception e) {
			return new Object[] {new Barcode[0], (src instanceof String ? "Cannot read " + src + ": " : "") + e};
		}
	}

	/** An image file, each of its pages, or else a PDF. */
	static void readFile(String name, long[] s, List<Barcode> found) throws Exception {
		try (var in = ImageIO.createImageInputStream(new RandomAccessFile(name, "r"))) {
			var readers = ImageIO.getImageReaders(in);
			if (readers.hasNext()) {
				var r = readers.next();
				r.setInput(in);
				pages(r.getNumImages(true), i -> List.of(r.read(i)), s, found);
				return;
			}
		}
		try (PDDocument doc = Loader.loadPDF(new File(name))) {
			PDFRenderer renderer = new PDFRenderer(doc);
			pages(doc.getNumberOfPages(), i -> s[PDF_TYPE] == 2 ? images(doc.getPage(i).getResources())
					: List.of(renderer.renderImageWithDPI(i, s[DPI])), s, found);
		}
	}

	static List<BufferedImage> images(PDResources res) throws IOException {
		List<BufferedImage> images = new ArrayList<>();
		for (var name : res.getXObjectNames())
			if (res.getXObject(name) instanceof PDImageXObject image) images.add(image.getImage());
		return images;
	}

	/** Reads pages 1 to count, or the ScanPage alone. */
	static void pages(int count, Pages src, long[] s, List<Barcode> found) throws Exception {
		for (int page = 1; page <= count && !full(s, found); page++)
			if (s[PAGE] == 0 || s[PAGE] == page)
				for (BufferedImage image : src.get(page - 1)) scan(image, page, s, found);
	}

	static boolean full(long[] s, List<Barcode> found) {
		return s[TO_READ] != 0 && found.size() >= s[TO_READ];
	}

	static void scan(BufferedImage image, int page, long[] s, List<Barcode> found) throws Exception {
		List<BarcodeFormat> formats = new ArrayList<>();
		for (int i = 0; i < TYPE_OF.length; i++)
			if ((s[TYPES] & TYPE_OF[i].getValue()) != 0) formats.add(FORMATS.get(i));
		if (formats.isEmpty()) return;
		var hints = new EnumMap<DecodeHintType, Object>(Map.of(DecodeHintType.POSSIBLE_FORMATS, formats, DecodeHintType.TRY_HARDER, true));
		if (s[C39] != 0) hints.put(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT, true);
		int left = (int) s[LEFT], top = (int) s[TOP];
		LuminanceSource lum = (s[LEFT] | s[TOP] | s[RIGHT] | s[BOTTOM]) == 0 ? new BufferedImageLuminanceSource(image)
				: new BufferedImageLuminanceSource(image, left, top, (int) s[RIGHT] - left, (int) s[BOTTOM] - top);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(s[INVERT] != 0 ? lum.invert() : lum));
		Result[] results;
		try {
			results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
		} catch (NotFoundException e) {
			return;
		}
		for (Result r : results) {
			var meta = r.getResultMetadata();
			int turn = (360 - (Integer) meta.getOrDefault(ResultMetadataType.ORIENTATION, 0)) % 360;
			Barcode b = new Barcode();
			b.orientation = TURNS[turn / 90];
			if ((s[ORIENT] & b.orientation.getValue()) == 0) continue;
			if (full(s, found)) return;
			b.angle = turn;
			b.orientationString = b.orientation.name();
			b.type = TYPE_OF[FORMATS.indexOf(r.getBarcodeFormat())];
			b.typeString = b.type.name();
			b.barcodeString = r.getText();
			b.barcodeData = r.getText().getBytes("UTF-8");
			b.barcodeDataLen = b.barcodeData.length;
			b.page = page;
			Rectangle box = new Rectangle(-1, -1);
			for (ResultPoint p : r.getResultPoints()) box.add((int) p.getX(), (int) p.getY());
			b.left = left + box.x;
			b.top = top + box.y;
			b.right = b.left + box.width;
			b.bottom = b.top + box.height;
			if (b.type == BT_DataMatrix) {
				// the symbol's rows and columns of modules: ZXing's detector run again round the symbol
				box.grow(box.width, box.height);
				box = box.intersection(new Rectangle(bitmap.getWidth(), bitmap.getHeight()));
				var bits = new Detector(bitmap.crop(box.x, box.y, box.width, box.height).getBlackMatrix()).detect().getBits();
				b.dataMatrix_Dim1 = bits.getHeight();
				b.dataMatrix_Dim2 = bits.getWidth();
				b.dataMatrix_NumErrorsCorrected = (Integer) meta.get(ResultMetadataType.ERRORS_CORRECTED);
			}
			found.add(b);
		}
	}
}
