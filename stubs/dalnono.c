/* Stand-in for the vendor's native barcode engine and licence server: the reading is stub.Engine's. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* The settings; stub.Engine reads the first twelve. */
enum { TYPES, ORIENT, TO_READ, LEFT, TOP, RIGHT, BOTTOM, INVERT, C39, PDF_TYPE, DPI, PAGE, QUIET_ZONE, T_MODE, COUNT = 25 };

typedef struct {
	jlong v[COUNT];
	jobject error;
} Reader;

static jfieldID ref(JNIEnv *e, jobject o) { return (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "m_nComObjRef", "J"); }

/* An enum setting comes back through the enum's private static createEnum. */
static jobject toEnum(JNIEnv *e, const char *c, const char *sig, jlong v) {
	jclass k = (*e)->FindClass(e, c);
	return (*e)->CallStaticObjectMethod(e, k, (*e)->GetStaticMethodID(e, k, "createEnum", sig), v);
}

#define HANDLE(o) ((void *)(intptr_t)(*e)->GetLongField(e, o, ref(e, o)))
#define V(o) ((Reader *)HANDLE(o))->v
#define FN(c, t, n) JNIEXPORT t JNICALL Java_dalnono_##c##_##n
#define GET(t, n, val) FN(BarcodeReader, t, get##n)(JNIEnv *e, jobject o) { return val; }
#define SET(t, n, i, val) FN(BarcodeReader, void, set##n)(JNIEnv *e, jobject o, t x) { V(o)[i] = val; }
#define LONG(n, i) GET(jlong, n, V(o)[i]) SET(jlong, n, i, x)
#define BOOL(n, i) GET(jboolean, n, V(o)[i] != 0) SET(jboolean, n, i, x)
#define ENUM(n, i, c) GET(jobject, n, toEnum(e, "dalnono/" c, "(J)Ldalnono/" c ";", V(o)[i])) \
	SET(jobject, n, i, (*e)->CallLongMethod(e, x, (*e)->GetMethodID(e, (*e)->GetObjectClass(e, x), "getValue", "()J")))

FN(BarcodeReader, void, Init)(JNIEnv *e, jobject o) {
	static const Reader start = {{[TYPES] = 0xffffff, [ORIENT] = 255, [PDF_TYPE] = 1, [DPI] = 300, [QUIET_ZONE] = 3, [T_MODE] = 1}};
	Reader *r = malloc(sizeof *r);
	*r = start;
	r->error = (*e)->NewGlobalRef(e, (*e)->NewStringUTF(e, ""));
	(*e)->SetLongField(e, o, ref(e, o), (jlong)(intptr_t)r);
}

GET(jstring, LastErrorText, ((Reader *)HANDLE(o))->error)

/* The collection holds a global reference to the barcodes that stub.Engine found. */
static jobject read(JNIEnv *e, jobject o, jobject src) {
	Reader *r = HANDLE(o);
	jlongArray s = (*e)->NewLongArray(e, COUNT);
	(*e)->SetLongArrayRegion(e, s, 0, COUNT, r->v);
	jclass k = (*e)->FindClass(e, "stub/Engine");
	jobjectArray res = (*e)->CallStaticObjectMethod(e, k,
		(*e)->GetStaticMethodID(e, k, "read", "(Ljava/lang/Object;[J)[Ljava/lang/Object;"), src, s);
	(*e)->DeleteGlobalRef(e, r->error);
	r->error = (*e)->NewGlobalRef(e, (*e)->GetObjectArrayElement(e, res, 1));
	jobject c = (*e)->AllocObject(e, (*e)->FindClass(e, "dalnono/BarcodeCollection"));
	(*e)->SetLongField(e, c, ref(e, c), (jlong)(intptr_t)(*e)->NewGlobalRef(e, (*e)->GetObjectArrayElement(e, res, 0)));
	return c;
}

FN(BarcodeReader, jobject, ReadFromImage)(JNIEnv *e, jobject o, jobject image) { return read(e, o, image); }
FN(BarcodeReader, jobject, ReadFromFile)(JNIEnv *e, jobject o, jstring name) { return read(e, o, name); }

FN(BarcodeReader, void, SetScanRectangle)(JNIEnv *e, jobject o, jlong left, jlong top, jlong right, jlong bottom) {
	jlong *v = V(o);
	v[LEFT] = left, v[TOP] = top, v[RIGHT] = right, v[BOTTOM] = bottom;
}

LONG(BarcodeOrientation, ORIENT)
LONG(BarcodesToRead, TO_READ)
LONG(BarcodeTypes, TYPES)
BOOL(Code39Checksum, C39)
BOOL(ImageInvert, INVERT)
ENUM(PDFReadingType, PDF_TYPE, "PDFReadingTypeEnum")
LONG(PDFRenderDPI, DPI)
LONG(ScanPage, PAGE)
ENUM(QuietZoneSize, QUIET_ZONE, "QuietZoneSizeEnum")
ENUM(ThresholdMode, T_MODE, "ThresholdModeEnum")
/* Kept and handed back only. */
BOOL(Code11Checksum, 14)
BOOL(Code93Checksum, 15)
BOOL(I2of5Checksum, 16)
LONG(ImageDespeckle, 17)
LONG(ImageDilate, 18)
LONG(ImageErode, 19)
GET(jboolean, ImageSharp, V(o)[20] != 0)
SET(jlong, ImageSharp, 20, x)
LONG(ScanInterval, 21)
LONG(Threshold, 22)
LONG(ThresholdCount, 23)
LONG(ThresholdStep, 24)

FN(BarcodeCollection, jlong, getCount)(JNIEnv *e, jobject o) { return (*e)->GetArrayLength(e, HANDLE(o)); }

/* An index outside the barcodes throws ArrayIndexOutOfBoundsException. */
FN(BarcodeCollection, jobject, getItem)(JNIEnv *e, jobject o, jint i) { return (*e)->GetObjectArrayElement(e, HANDLE(o), i); }

/* The licence server stand-in unlocks nothing and refuses every activation. */
static jstring refused(JNIEnv *e) { return (*e)->NewStringUTF(e, "Activation refused: this licence server stand-in accepts no key"); }

FN(LicManager, void, Init)(JNIEnv *e, jobject o) {}
FN(LicManager, void, AddLicenseKey)(JNIEnv *e, jobject o, jstring key) {}
FN(LicManager, jstring, ActivateLicenseOnline)(JNIEnv *e, jobject o, jstring key) { return refused(e); }
FN(LicManager, jstring, GetActivationLink)(JNIEnv *e, jobject o, jstring key) { return refused(e); }
FN(LicManager, void, SetActivationCode)(JNIEnv *e, jobject o, jstring code) {}
