/*
 * Parses vector path data into PathSegment arrays and replays them onto a Path: parsePath splits
 * text at command letters, getFloats reads each token's numbers, and buildPath tracks the current
 * point, last control point and subpath start, using drawSvgArc and appendArcCurves for arcs. The
 * nested PathSegment also holds unrelated static helpers: a Parcel field codec whose int headers
 * carry a 16-bit id and a size patched in after the payload, bitmap sampling, cropping and
 * compression, SharedPreferences accessors, URL encoding, RSA signature checks and TlvInputStream
 * packet readers. initDisplayMetrics must run before dpToPx or scaleToScreenWidth, which return 0
 * while the static metrics are zero.
 */
package android.support.pathutil;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.Display;
import android.view.WindowManager;

import com.iab.billing.util.Base64DecodingException;
import com.iab.billing.util.Base64Util;
import com.nostra13.universalimageloader.utils.IoUtils.CopyListener;
import com.nostra13.universalimageloader.utils.L;


import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;
import fentario.mchatcore.logic.friend.ContactsManager;
import fentario.mchatcore.model.contact.MonetPeerBuild;
import fentario.mchatcore.model.monet.MonetAccount;
import fentario.mchatcore.model.monet.MonetHeader;
import fentario.mchatcore.model.monet.MonetPacket;
import fentario.mchatcore.cache.CachePaths;
import fentario.mchatcore.ui.galleryphoto.MediaProxyPhotoActivity;
import fentario.mchatcore.util.CommonUtils;
import fentario.mchatcore.util.FileUtil;
import fentario.mchatcore.util.tlv.ParseException;
import fentario.mchatcore.util.tlv.TlvInputStream;
import fentario.mchatcore.util.tlv.TlvOutputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Only the static methods are public; an instance is created inside getFloats solely to carry
 * endIndex and startsNewNumber from the scan of one number to the choice of where the next one
 * starts.
 */
public class PathParser {
    /**
     * Exclusive end of the number just scanned in getFloats; it is copied to a local right away
     * and serves as the substring end and the base for the next start position.
     */
    private int endIndex;
    /**
     * Set when the character that ended a number is itself the start of the next one, a minus sign
     * or a second dot, so the next scan begins on that character instead of stepping over it.
     */
    private boolean startsNewNumber;

    PathParser() {
    }

    /**
     * The TypedArray is read only when the current XML tag declares the attribute in the Android
     * namespace; when the tag lacks it, defaultValue is returned without touching the array.
     * getNamedInt and getNamedColor below follow the same rule.
     */
    public static float getNamedFloat(TypedArray a, XmlPullParser parser, String attrName, int iconIndex, float defaultValue) {
        return hasNamedAttribute(parser, attrName) ? a.getFloat(iconIndex, defaultValue) : defaultValue;
    }

    public static int getNamedInt(TypedArray a, XmlPullParser parser, String attrName, int iconIndex, int defaultValue) {
        return hasNamedAttribute(parser, attrName) ? a.getInt(iconIndex, defaultValue) : defaultValue;
    }

    public static int getNamedColor(TypedArray a, XmlPullParser parser, String attrName, int iconIndex, int defaultValue) {
        return hasNamedAttribute(parser, attrName) ? a.getColor(iconIndex, defaultValue) : defaultValue;
    }

    // Returns the index of the next command letter; 'e' and 'E' are exponent markers, not commands.
    private static int findNextCommand(String s, int end) {
        // Scans forward from end for the first ASCII letter; a product such as (c - 'A') * (c -
        // 'Z') is zero or negative only when c lies between the two bounds, for example 'L' gives
        // 11 * -14. When no letter follows, the loop runs off the end and s.length() is returned,
        // so the last token reaches the end of the string.
        for (; end < s.length(); end++) {
            char c = s.charAt(end);
            if (((c - 'A') * (c - 'Z') <= 0 || (c - 'a') * (c - 'z') <= 0) && c != 'e' && c != 'E') {
                break;
            }
        }
        return end;
    }

    private static void addNode(ArrayList<PathSegment> list, char cmd, float[] val) {
        list.add(new PathSegment(cmd, val));
    }

    /**
     * A null attribute value from the parser means the attribute is absent from the tag, which is
     * what gates the three getNamed readers above.
     */
    public static boolean hasNamedAttribute(XmlPullParser parser, String attrName) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attrName) != null;
    }

    /**
     * Returns a new array of exactly end elements holding the first min(end, original.length)
     * values of original; extra slots stay 0.0f, so copyFloats({1, 2, 3}, 0, 5) gives {1, 2, 3, 0,
     * 0}. getFloats uses it to trim its oversized scratch array to the count of numbers found, and
     * the PathSegment copy constructor to duplicate values. A negative end throws
     * IllegalArgumentException.
     */
    static float[] copyFloats(float[] original, int start, int end) {
        if (end < 0) {
            throw new IllegalArgumentException();
        }
        int originalLength = original.length;
        if (originalLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copyLength = Math.min(end, originalLength);
        float[] result = new float[end];
        System.arraycopy(original, 0, result, 0, copyLength);
        return result;
    }

    /**
     * Splits the string into one token per command letter and turns each into a PathSegment. For
     * "M10,10L20,20z" the first search from index 1 finds 'L' at 6, giving "M10,10"; the next
     * finds 'z' at 12, giving "L20,20"; the loop then stops because end reaches the length, and
     * the lone trailing 'z' is added afterwards with no values. A null input returns null and an
     * empty string returns an empty array.
     */
    public static PathSegment[] parsePath(String value) {
        if (value == null) {
            return null;
        }
        ArrayList<PathSegment> list = new ArrayList<>();
        // Searching from index 1 keeps the command letter at index 0 inside the first token
        // instead of treating it as a boundary that would yield an empty token.
        int end = 1;
        int start = 0;
        while (end < value.length()) {
            int end2 = findNextCommand(value, end);
            // Trimming drops whitespace between a number and the next command letter; a token that
            // is blank after trimming is skipped, which also covers whitespace before the first
            // command.
            String subStr = value.substring(start, end2).trim();
            if (subStr.length() > 0) {
                float[] val = getFloats(subStr);
                addNode(list, subStr.charAt(0), val);
            }
            // The letter just found becomes the first character of the next token, while the next
            // search starts one past it so it is not found again.
            end = end2 + 1;
            start = end2;
        }
        // When the string ends with a single command letter, the loop exits with end one past it
        // before a token for it is built, so it is added here with an empty value array; a longer
        // final token such as "L5,5" is already emitted inside the loop because findNextCommand
        // returns the string length.
        if (end - start == 1 && start < value.length()) {
            addNode(list, value.charAt(start), new float[0]);
        }
        return list.toArray(new PathSegment[list.size()]);
    }

    /**
     * Deep copy: each segment is rebuilt through the copy constructor, which duplicates its value
     * array, so later edits to the copy's numbers leave the source untouched. A null source
     * returns null.
     */
    public static PathSegment[] copySegments(PathSegment[] source) {
        if (source == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i]);
        }
        return copy;
    }

    /**
     * Parses the numbers after a token's command letter, starting at index 1; 'z' and 'Z' tokens
     * yield no numbers whatever follows them. Numbers may be separated by spaces, commas or
     * nothing at all: in "M-1.5-2" the second minus ends -1.5 and starts -2, in "l.5.5" the second
     * dot ends .5 and starts .5, while in "1e-5" the minus follows an exponent and stays inside
     * the number.
     */
    private static float[] getFloats(String s) {
        if (s.charAt(0) == 'z' || s.charAt(0) == 'Z') {
            return new float[0];
        }
        try {
            // Scratch space sized to the token length, an upper bound because every number takes
            // at least one character; copyFloats trims it to count at the end.
            float[] results = new float[s.length()];
            PathParser pathParser = new PathParser();
            int endPosition = s.length();
            int startPosition = 1;
            int count = 0;
            while (startPosition < endPosition) {
                // Per-number state is reset here so the flag from the previous number does not
                // decide where this one ends.
                pathParser.startsNewNumber = false;
                boolean isPrevExponential = false;
                boolean hasDot = false;
                boolean endOfNumber = false;
                int currentIndex;
                for (currentIndex = startPosition; currentIndex < s.length(); currentIndex++) {
                    switch (s.charAt(currentIndex)) {
                        // Separators end the number and are stepped over by the end + 1 below; two
                        // separators in a row leave an empty run that produces no value.
                        case ' ':
                        case ',':
                            endOfNumber = true;
                            isPrevExponential = false;
                            break;
                        case '-':
                            // A minus sign that does not follow an exponent begins the next number.
                            if (currentIndex != startPosition && !isPrevExponential) {
                                pathParser.startsNewNumber = true;
                                endOfNumber = true;
                            }
                            isPrevExponential = false;
                            break;
                        case '.':
                            if (!hasDot) {
                                hasDot = true;
                            } else {
                                // A second dot begins the next number.
                                pathParser.startsNewNumber = true;
                                endOfNumber = true;
                            }
                            isPrevExponential = false;
                            break;
                        // Marks that the next character may be an exponent sign, so a following
                        // minus is kept inside the number; any other character clears the mark.
                        case 'E':
                        case 'e':
                            isPrevExponential = true;
                            break;
                        default:
                            isPrevExponential = false;
                            break;
                    }
                    // Leaving the loop early keeps currentIndex on the delimiter; running off the
                    // end leaves it at s.length(), which ends the outer loop.
                    if (endOfNumber) {
                        break;
                    }
                }
                pathParser.endIndex = currentIndex;
                int end = pathParser.endIndex;
                // An empty range, such as between a comma and a following space, adds nothing,
                // which is why count can be smaller than the number of delimiters.
                if (startPosition < end) {
                    results[count] = Float.parseFloat(s.substring(startPosition, end));
                    count++;
                }
                // When the delimiter belongs to the next number the scan restarts on it; otherwise
                // it is a separator and is skipped.
                if (pathParser.startsNewNumber) {
                    startPosition = end;
                } else {
                    startPosition = end + 1;
                }
            }
            return copyFloats(results, 0, count);
        } catch (NumberFormatException e) {
            // Float.parseFloat rejects malformed text such as a lone "-"; the exception is
            // rethrown unchecked with the whole token in the message so the bad path data can be
            // located.
            throw new RuntimeException("error in parsing \"" + s + "\"", e);
        }
    }

    /**
     * One path command letter with its argument list; the letter keeps its case because buildPath
     * treats upper case as absolute and lower case as relative coordinates. The class also holds
     * the static utilities and screen metrics fields below.
     */
    public static class PathSegment {
        /**
         * Screen metrics shared by dpToPx and scaleToScreenWidth; they stay zero until
         * initDisplayMetrics fills them, and they are plain static fields with no synchronization.
         */
        public static float displayDensity = 0.0f;
        public static int displayHeight = 0;
        public static int displayWidth = 0;
        public static int displayWidthDp = 0;
        char command;
        float[] values;

        /**
         * Keeps the given array itself; parsePath hands over a freshly trimmed array from
         * getFloats, so no copy is made there.
         */
        PathSegment(char cmd, float[] val) {
            this.command = cmd;
            this.values = val;
        }

        /**
         * Copies the values into a new array of the same length so the new segment shares no
         * numbers with source.
         */
        PathSegment(PathSegment source) {
            this.command = source.command;
            this.values = PathParser.copyFloats(source.values, 0, source.values.length);
        }

        /**
         * Decodes the tri-state byte written by booleanToByte: 0 and 1 map to false and true, and
         * every other value, including the -1 used for null, maps to null.
         */
        public static Boolean byteToBoolean(byte b) {
            switch (b) {
                case 0:
                    return false;
                case 1:
                    return true;
                default:
                    return null;
            }
        }

        /**
         * A null Boolean becomes -1 so byteToBoolean can tell it apart from false.
         */
        public static byte booleanToByte(Boolean bool) {
            if (bool != null) {
                return bool.booleanValue() ? (byte) 1 : (byte) 0;
            } else {
                return (byte) -1;
            }
        }

        /**
         * The check helpers below throw as soon as their condition fails and otherwise return
         * quietly; the null checks return their argument so they can be used inline, as in this.x
         * = checkNotNull(x). Messages pass through String.valueOf, so a null message object shows
         * as "null".
         */
        public static <T> T checkNotNull(T r) {
            if (r == null) {
                throw new NullPointerException("null reference");
            }
            return r;
        }

        public static <T> T checkNotNullWithMessage(T object, Object message) {
            if (object == null) {
                throw new NullPointerException(String.valueOf(message));
            }
            return object;
        }

        public static <T> T requireNonNull(T obj) {
            if (obj == null) {
                throw new NullPointerException();
            }
            return obj;
        }

        public static void checkArgument(boolean b) {
            if (!b) {
                throw new IllegalArgumentException();
            }
        }

        public static void checkArgumentWithMessage(boolean b, Object errorMessage) {
            if (!b) {
                throw new IllegalArgumentException(String.valueOf(errorMessage));
            }
        }

        public static void checkState(boolean expression) {
            if (!expression) {
                throw new IllegalStateException();
            }
        }

        public static void checkStateWithMessage(boolean expression, Object errorMessage) {
            if (!expression) {
                throw new IllegalStateException(String.valueOf(errorMessage));
            }
        }

        /**
         * String.format runs only on failure, so building the message costs nothing while the
         * state is valid.
         */
        public static void checkStateFormatted(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
            if (!expression) {
                throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
            }
        }

        /**
         * Decodes bounds only, so no pixel memory is allocated; a 1920x1080 image gives a ratio of
         * about 1.78 and returns 1, while square, portrait and undecodable input (outWidth or
         * outHeight of -1) return 0. The stream is read but not closed here.
         */
        public static int isLandscapeStream(InputStream imgStream) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(imgStream, null, options);
            if (options.outWidth == -1 || options.outHeight == -1) {
                return 0;
            }
            float r = (float) options.outWidth / options.outHeight;
            return r > 1.0f ? 1 : 0;
        }

        /**
         * Opens the content URI, measures it with isLandscapeStream and closes the stream in the
         * finally block.
         */
        public static int isLandscapeUri(Context context, Uri photoUri) throws IOException {
            InputStream imgStream = null;
            try {
                imgStream = context.getContentResolver().openInputStream(photoUri);
                return isLandscapeStream(imgStream);
            } finally {
                imgStream.close();
            }
        }

        /**
         * Same measurement as isLandscapeUri, reading from a file on disk.
         */
        public static int isLandscapeFile(File file) throws IOException {
            InputStream imgStream = null;
            try {
                imgStream = new FileInputStream(file);
                return isLandscapeStream(imgStream);
            } finally {
                imgStream.close();
            }
        }

        /**
         * Returns null for a null stream; otherwise BitmapFactory itself returns null when the
         * data cannot be decoded.
         */
        public static Bitmap decodeStreamSafe(InputStream stream) {
            if (stream == null) {
                return null;
            }
            return BitmapFactory.decodeStream(stream);
        }

        /**
         * The field readers share a pattern: the header gives the payload size, a size of 0 stands
         * for a null field and returns without reading, and after reading the position is forced
         * to payload start plus size, so bytes the reader left behind are skipped and the next
         * header lines up.
         */
        public static String[] readStringArray(Parcel in, int flag) {
            int size = readFieldSize(in, flag);
            int position = in.dataPosition();
            if (size == 0) {
                return null;
            }
            String[] values = in.createStringArray();
            in.setDataPosition(size + position);
            return values;
        }

        // 2xx and 4xx map to 0, everything else to 1.
        public static int getResponseAction(int statusCode) {
            if (statusCode < 200 || statusCode > 299) {
                if (statusCode >= 300 && statusCode <= 399) {
                    return 1;
                }
                if (statusCode < 400 || statusCode > 499) {
                    return statusCode >= 500 ? 1 : 1;
                }
                return 0;
            }
            return 0;
        }

        /**
         * Picks a cache directory in three steps: the external app cache when preferExternal is
         * set, storage reports "mounted" and WRITE_EXTERNAL_STORAGE is granted (0 is
         * PackageManager.PERMISSION_GRANTED); otherwise the Context's internal cache; and if that
         * is null, a path built from the package name under /data/data. A NullPointerException
         * from getExternalStorageState leaves the state empty, which skips the external step.
         */
        public static File getCacheDirectory(Context context, boolean preferExternal) {
            File appCacheDir = null;
            String externalStorageState = "";
            try {
                externalStorageState = Environment.getExternalStorageState();
            } catch (NullPointerException e) {
            }
            if (preferExternal && "mounted".equals(externalStorageState)
                    && context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                appCacheDir = getExternalCacheDir(context);
            }
            if (appCacheDir == null) {
                appCacheDir = context.getCacheDir();
            }
            if (appCacheDir == null) {
                String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
                L.w("Can't define system cache directory! '%s' will be used.", cacheDirPath);
                appCacheDir = new File(cacheDirPath);
            }
            return appCacheDir;
        }

        public static void setReportedActivation(Context context, int gameId) {
            putStringPref(context, "KEY_HAVE_REPORTED_ACTIVATION_EVENT", new StringBuilder("1").toString());
        }

        /**
         * Reads the envelope written by writeObjectHeader and returns the absolute position where
         * the object's payload ends, so callers can read field headers until dataPosition reaches
         * it. The low 16 bits of the first int must match the id writeObjectHeader uses, or an
         * IllegalStateException is thrown; an end below start, which a negative size would give,
         * or past dataSize, for a truncated parcel, is rejected the same way.
         */
        public static int readObjectEnd(Parcel parcel) {
            int objectEnd = parcel.readInt();
            int fieldSize = readFieldSize(parcel, objectEnd);
            int start = parcel.dataPosition();
            if ((0xFFFF & objectEnd) != 20293) {
                throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(objectEnd));
            }
            int end = start + fieldSize;
            if (end < start || end > parcel.dataSize()) {
                throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
            }
            return end;
        }

        /**
         * Finds the largest power-of-two sample that keeps both decoded dimensions at or above the
         * request. For a 4000x3000 image and a 1000x1000 request the halves are 2000 and 1500;
         * both exceed 1000 at sample 1, so it doubles to 2, then 1500 / 2 = 750 stops the loop,
         * giving a 2000x1500 decode. Images already within the request keep a sample of 1.
         */
        private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            int height = options.outHeight;
            int width = options.outWidth;
            int inSampleSize = 1;
            if (height > reqHeight || width > reqWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                    inSampleSize *= 2;
                }
            }
            return inSampleSize;
        }

        /**
         * Maps the EXIF Orientation tag to clockwise degrees: 3, 6 and 8 are the standard
         * rotate-180, rotate-90 and rotate-270 values. Mirrored orientations, a missing tag read
         * as 0, and a null exif all give 0.
         */
        public static int getExifRotation(ExifInterface exif) {
            if (exif != null) {
                int orientation = exif.getAttributeInt("Orientation", 0);
                switch (orientation) {
                    case 3:
                        return 180;
                    case 6:
                        return 90;
                    case 8:
                        return 270;
                }
            }
            return 0;
        }

        // The size sits in the upper 16 bits of the header unless they are all set; then it follows as an int.
        public static int readFieldSize(Parcel parcel, int header) {
            // Masking after the shift avoids sign extension: header 0x00040003 gives size 4, while
            // 0xFFFF0003 has all upper bits set and makes the size come from the next int, which
            // is how writeHeaderPlaceholder and large sizes in writeSizeField encode it.
            return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
        }

        /**
         * Decrypts a hex string with DES: each two hex digits become one byte, mode 2 is
         * Cipher.DECRYPT_MODE, and the plain "DES" transformation leaves mode and padding to the
         * provider's defaults. DESKeySpec takes the first 8 bytes of the UTF-8 key and throws
         * InvalidKeyException for a shorter key. A missing DES implementation returns an empty
         * string; padding and block size failures propagate.
         */
        @SuppressLint("GetInstance")
        public static String decryptDes(String encryptedHex, String key) throws UnsupportedEncodingException, InvalidKeyException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            SecretKeyFactory keyFactory;
            DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
            try {
                keyFactory = SecretKeyFactory.getInstance("DES");
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(2, keyFactory.generateSecret(keySpec));
                // Each pair of hex digits fills one byte, e.g. "0aff" gives {0x0a, (byte) 0xff};
                // the cast keeps the low 8 bits of values above 127.
                byte[] realValue = new byte[encryptedHex.length() / 2];
                int length = encryptedHex.length();
                for (int i = 0; i < length; i += 2) {
                    int temp = Integer.parseInt(encryptedHex.substring(i, i + 2), 16);
                    realValue[i / 2] = (byte) temp;
                }
                byte[] result = cipher.doFinal(realValue);
                String str = new String(result, "UTF-8");
                return str;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Builds <external storage>/Android/data/<package>/cache and creates it when missing.
         * Returning null on a failed mkdirs lets getCacheDirectory fall through to the internal
         * cache. The .nomedia marker is only attempted when the directory is first created, and
         * failing to create it does not stop the directory from being used.
         */
        private static File getExternalCacheDir(Context context) {
            File cacheDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            File appCacheDir = new File(new File(cacheDir, context.getPackageName()), "cache");
            if (!appCacheDir.exists()) {
                if (!appCacheDir.mkdirs()) {
                    L.w("Unable to create external cache directory");
                    return null;
                }
                try {
                    new File(appCacheDir, ".nomedia").createNewFile();
                } catch (IOException e) {
                    L.i("Can't create \".nomedia\" file in application external cache directory", new Object[0]);
                }
            }
            return appCacheDir;
        }

        /**
         * Decodes in two passes: a bounds-only pass to learn the size, then a full decode with the
         * sample from calculateInSampleSize. The URI is opened twice because the first pass
         * consumes its stream, and each stream is closed quietly after use. A missing content URI
         * surfaces as FileNotFoundException from openInputStream.
         */
        public static Bitmap decodeSampledUri(Context context, Uri photoUri, int outRectWidth, int outRectHeight) throws FileNotFoundException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream boundsStream = context.getContentResolver().openInputStream(photoUri);
            try {
                BitmapFactory.decodeStream(boundsStream, null, options);
            } finally {
                closeQuietly(boundsStream);
            }
            options.inSampleSize = calculateInSampleSize(options, outRectWidth, outRectHeight);
            options.inJustDecodeBounds = false;
            InputStream imageStream = context.getContentResolver().openInputStream(photoUri);
            try {
                return BitmapFactory.decodeStream(imageStream, null, options);
            } finally {
                closeQuietly(imageStream);
            }
        }

        /**
         * Scales to dstWidth keeping the aspect ratio, with the height computed in double and
         * truncated: 1000x750 to width 400 gives 400x300. Null is returned for a null source, a
         * non-positive width, or when truncation leaves a height of 0, e.g. 1000x1 to width 400
         * gives 0.4 and therefore null.
         */
        public static Bitmap scaleBitmapToWidth(Bitmap src, int dstWidth, boolean filter) {
            Bitmap bitmap = null;
            if (src != null && dstWidth > 0) {
                int dstHeight = (int) ((double) src.getHeight() * dstWidth / src.getWidth());
                if (src != null && dstWidth > 0 && dstHeight > 0) {
                    bitmap = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, filter);
                }
            }
            return bitmap;
        }

        /**
         * File counterpart of decodeSampledUri; the path is decoded twice, once for bounds and
         * once with the computed sample.
         */
        public static Bitmap decodeSampledFile(File file, int outRectWidth, int outRectHeight) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inSampleSize = calculateInSampleSize(options, outRectWidth, outRectHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }

        /**
         * Decodes to at most outRectWidth pixels wide. The sample is the integer ratio of widths,
         * e.g. 1000 px into 320 gives 3, and a ratio below 1 or an undecodable image with outWidth
         * -1 falls back to 1. Because the decoder may round the sample down to a power of two, the
         * result can still be too wide, which the rescale below corrects.
         */
        public static Bitmap decodeSampledBytes(byte[] imgBuf, int outRectWidth) {
            if (imgBuf == null || outRectWidth <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length, options);
            options.inSampleSize = options.outWidth / outRectWidth;
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            options.inJustDecodeBounds = false;
            options.inPurgeable = true;
            Bitmap bmImg = BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length, options);
            // The rescale runs when the decode is still too wide and also when it failed;
            // scaleBitmapToWidth returns null for a null source, so a failed decode ends in null.
            // The oversized intermediate is recycled once the scaled copy exists.
            if (bmImg == null || bmImg.getWidth() > outRectWidth) {
                Bitmap bmNew = scaleBitmapToWidth(bmImg, outRectWidth, false);
                if (bmImg != null) {
                    bmImg.recycle();
                    bmImg = bmNew;
                } else {
                    bmImg = bmNew;
                }
            }
            return bmImg;
        }

        /**
         * Below API 23 permissions are granted at install time, so only newer versions query the
         * runtime state; 0 is PackageManager.PERMISSION_GRANTED.
         */
        public static boolean hasCameraPermission(Activity activity) {
            return Build.VERSION.SDK_INT < 23
                    || ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0;
        }

        /**
         * Reads the extras bundle nested inside the "al_applink_data" bundle of an incoming
         * intent; null when either bundle is absent.
         */
        public static Bundle getAppLinkExtras(Intent intent) {
            Bundle applinkData = intent.getBundleExtra("al_applink_data");
            if (applinkData == null) {
                return null;
            }
            return applinkData.getBundle("extras");
        }

        /**
         * Reads one Parcelable field through its creator; a size of 0 means the field was written
         * as null. Resetting the position to start plus size keeps later fields aligned even if
         * the creator reads fewer bytes than were written.
         */
        public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
            int fieldSize = readFieldSize(parcel, header);
            int start = parcel.dataPosition();
            if (fieldSize == 0) {
                return null;
            }
            T t = creator.createFromParcel(parcel);
            parcel.setDataPosition(fieldSize + start);
            return t;
        }

        public static File getPreferredCacheDir(Context context) {
            return getCacheDirectory(context, true);
        }

        /**
         * Uses a uil-images subdirectory of the preferred cache directory, and returns the cache
         * directory itself when the subdirectory cannot be created.
         */
        public static File getImageCacheDirectory(Context context) {
            File appCacheDir = getCacheDirectory(context, true);
            File imageCacheDir = new File(appCacheDir, "uil-images");
            return imageCacheDir.exists() || imageCacheDir.mkdir() ? imageCacheDir : appCacheDir;
        }

        /**
         * Builds a top-to-bottom GradientDrawable running from the first listed color int to the
         * second.
         */
        public static Drawable createShadowDrawable() {
            return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-16777216, 0});
        }

        /**
         * Builds a space-separated string of five stack frames, taken from indices 7 to 11 of the
         * current thread's stack as class.method:line; indices past the stack's end print a
         * bottom-of-stack marker instead.
         */
        public static String getCallerTrace(int stackLevelFromTop, int stackLevelNum) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            StringBuffer trace = new StringBuffer();
            for (int index = 3; index < 8; index++) {
                String item;
                if (index + 4 >= elements.length) {
                    item = "<bottom of call stack>";
                } else {
                    StackTraceElement element = elements[index + 4];
                    item = element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
                }
                trace.append(item).append(" ");
            }
            return trace.toString();
        }

        /**
         * Looks up the name of the process whose pid Binder.getCallingPid returns, which outside
         * an incoming binder call is the current process. Null comes back when the running-process
         * list is unavailable or holds no matching pid.
         */
        public static String getProcessName(Context context) {
            int callingPid = Binder.getCallingPid();
            ActivityManager am = (ActivityManager) context.getSystemService("activity");
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null) {
                for (ActivityManager.RunningAppProcessInfo singleProcess : processInfos) {
                    if (singleProcess.pid == callingPid) {
                        return singleProcess.processName;
                    }
                }
                return null;
            }
            return null;
        }

        /**
         * Category ids are stored per game, with gameId appended to the key; a value never written
         * reads as an empty string.
         */
        public static String getSelectCategoryIds(Context context, int gameId) {
            return getStringPref(context, "KEY_MY_SELECT_CATEGORY_IDS_STR" + gameId, "");
        }

        /**
         * Flags 0 is Base64.DEFAULT: standard alphabet, '=' padding and a line break every 76
         * characters. Null input returns null.
         */
        public static String base64Encode(byte[] input) {
            if (input == null) {
                return null;
            }
            return Base64.encodeToString(input, 0);
        }

        /**
         * Flags 10 combine URL_SAFE (8) and NO_WRAP (2): '-' and '_' replace '+' and '/', padding
         * stays and no line breaks are added.
         */
        public static String base64EncodeUrlSafe(byte[] input) {
            if (input == null) {
                return null;
            }
            return Base64.encodeToString(input, 10);
        }

        /**
         * Null becomes an empty string, and "UTF8" is an accepted alias of UTF-8. The
         * UnsupportedEncodingException is rethrown unchecked; malformed escapes still throw
         * IllegalArgumentException from URLDecoder.
         */
        public static String urlDecode(String input) {
            try {
                return input == null ? "" : URLDecoder.decode(input, "UTF8");
            } catch (UnsupportedEncodingException unencodingexception) {
                throw new RuntimeException(unencodingexception.getMessage(), unencodingexception);
            }
        }

        /**
         * Form encoding: spaces become '+', and null becomes an empty string rather than an
         * exception.
         */
        public static String urlEncode(String input) {
            try {
                String strUtf8Encode = "";
                if (input != null) {
                    strUtf8Encode = URLEncoder.encode(input, "UTF8");
                }
                return strUtf8Encode;
            } catch (UnsupportedEncodingException unencodingexception) {
                throw new RuntimeException(unencodingexception.getMessage(), unencodingexception);
            }
        }

        /**
         * Unlike urlDecode, null stays null and any decoding failure, such as the malformed escape
         * in "%zz", returns the input unchanged.
         */
        public static String urlDecodeSafe(String s) {
            if (s == null) {
                return null;
            }
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        /**
         * Converts form encoding to percent encoding: "a b!" is first encoded as "a+b%21" and then
         * rewritten to "a%20b!". Spaces end up as %20, and !, ', (, ) and ~ are turned back into
         * literal characters. If the charset is unsupported the input comes back as is.
         */
        public static String urlEncodeSafe(String s) {
            String value = s;
            try {
                return URLEncoder.encode(s, "UTF-8").replaceAll("\\+", "%20").replaceAll("\\%21", "!").replaceAll("\\%27", "'").replaceAll("\\%28", "(").replaceAll("\\%29", ")").replaceAll("\\%7E", "~");
            } catch (UnsupportedEncodingException e) {
                return value;
            }
        }

        /**
         * Plain form encoding with '+' for spaces; an unsupported charset is printed and yields an
         * empty string.
         */
        public static String urlEncodeOrEmpty(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }

        // URL-encodes per RFC 3986: '*' and spaces are escaped, '~' is left as is.
        public static String percentEncode(String urlString) {
            if (urlString == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            String encode = urlEncode(urlString);
            int length = encode.length();
            int i = 0;
            // For "a b*~" the form encoding is "a+b*%7E", which this loop rewrites to "a%20b%2A~":
            // '*' is escaped here because URLEncoder leaves it alone, and "%7E" is collapsed by
            // appending '~' and skipping the two hex digits.
            while (i < length) {
                char c = encode.charAt(i);
                if (c == '*') {
                    sb.append("%2A");
                } else if (c == '+') {
                    sb.append("%20");
                } else if (c != '%' || i + 2 >= length || encode.charAt(i + 1) != '7' || encode.charAt(i + 2) != 'E') {
                    sb.append(c);
                } else {
                    sb.append('~');
                    i += 2;
                }
                i++;
            }
            return sb.toString();
        }

        /**
         * Passes the raw, still-encoded query so that decoding, if requested, happens exactly once
         * in the string overload.
         */
        public static TreeMap<String, String> parseQuery(URI uri, boolean urlDecode) {
            return parseQuery(uri.getRawQuery(), urlDecode);
        }

        /**
         * Splits on '&' and then '='. Keys come back sorted because of the TreeMap, and a repeated
         * key keeps its last value. For "b=2&a=1&a=3&c&d=x=y" the result is {a=3, b=2, c="",
         * d=""}: a parameter without '=' or with more than one maps to an empty string. An empty
         * parameter from "&&" is skipped, while "=x" yields an empty key mapped to x.
         */
        public static TreeMap<String, String> parseQuery(String query, boolean urlDecode) {
            TreeMap<String, String> map = new TreeMap<>();
            if (query != null) {
                for (String param : query.split("&")) {
                    String[] strArray = param.split("=");
                    if (strArray.length == 2) {
                        if (urlDecode) {
                            map.put(urlDecode(strArray[0]), urlDecode(strArray[1]));
                        } else {
                            map.put(strArray[0], strArray[1]);
                        }
                    } else if (!TextUtils.isEmpty(strArray[0])) {
                        if (urlDecode) {
                            map.put(urlDecode(strArray[0]), "");
                        } else {
                            map.put(strArray[0], "");
                        }
                    }
                }
            }
            return map;
        }

        /**
         * Returns false, after logging, when any of the three inputs is null or empty; otherwise
         * the result rests on verifySignature. A malformed key is not turned into false:
         * parsePublicKey throws IllegalArgumentException, which propagates from here.
         */
        public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
                Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
                return false;
            }
            PublicKey key = parsePublicKey(base64PublicKey);
            return verifySignature(key, signedData, signature);
        }

        /**
         * Decodes the Base64 text into an X.509 SubjectPublicKeyInfo encoding and builds an RSA
         * public key from it. A missing RSA implementation becomes a RuntimeException; bad Base64
         * or an invalid key spec is logged and rethrown as IllegalArgumentException.
         */
        public static PublicKey parsePublicKey(String encodedPublicKey) {
            try {
                byte[] decodedKey = Base64Util.decode(encodedPublicKey);
                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e2) {
                Log.e("IABUtil/Security", "Invalid key specification.");
                throw new IllegalArgumentException(e2);
            } catch (Base64DecodingException e3) {
                Log.e("IABUtil/Security", "Base64 decoding failed.");
                throw new IllegalArgumentException(e3);
            }
        }

        /**
         * Checks a SHA1withRSA signature over signedData's bytes in the platform default charset,
         * with the signature given in Base64. Every failure, whether a mismatch, a bad key, a
         * signature error or bad Base64, is logged and returns false instead of throwing.
         */
        public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
            try {
                Signature sig = Signature.getInstance("SHA1withRSA");
                sig.initVerify(publicKey);
                sig.update(signedData.getBytes());
                if (!sig.verify(Base64Util.decode(signature))) {
                    Log.e("IABUtil/Security", "Signature verification failed.");
                    return false;
                }
                return true;
            } catch (NoSuchAlgorithmException e) {
                Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
                return false;
            } catch (InvalidKeyException e2) {
                Log.e("IABUtil/Security", "Invalid key specification.");
                return false;
            } catch (SignatureException e3) {
                Log.e("IABUtil/Security", "Signature exception.");
                return false;
            } catch (Base64DecodingException e4) {
                Log.e("IABUtil/Security", "Base64 decoding failed.");
                return false;
            }
        }

        public static void setTempBroadcastTitle(Context context, String tempBroadcastTitle) {
            putStringPref(context, "KEY_TEMP_BROADCAST_TITLE", tempBroadcastTitle);
        }

        public static String getTempBroadcastTitle(Context context) {
            return getStringPref(context, "KEY_TEMP_BROADCAST_TITLE", "");
        }

        public static void setHideNameConfig(Context context, int inConfig) {
            putStringPref(context, "KEY_HIDE_NAME_CONFIG", new StringBuilder().append(inConfig).toString());
        }

        /**
         * Keys suffixed with AppConfig.getUserId() keep one value per user, so each user reads a
         * separate preferences file; the value is stored as given.
         */
        public static void setHomeSearchHistories(Context context, String histories) {
            putStringPref(context, "key_home_search_histories" + AppConfig.getUserId(), histories);
        }

        public static long getInboxLastTimestamp(Context context, long timeStamp) {
            return getLongPref(context, "KEY_INBOX_MESSAGES_LAST_TIMESTAMP" + AppConfig.getUserId(), 0L);
        }

        public static void setInboxLastTimestamp(Context context, long timeStamp) {
            putLongPref(context, "KEY_INBOX_MESSAGES_LAST_TIMESTAMP" + AppConfig.getUserId(), timeStamp);
        }

        public static void setCacheHomePageTabs(Context context, String dic) {
            putStringPref(context, "KEY_CACHE_HOME_PAGE_TABS" + AppConfig.getUserId(), dic);
        }

        public static String getCacheHomePageTabs(Context context) {
            return getStringPref(context, "KEY_CACHE_HOME_PAGE_TABS" + AppConfig.getUserId(), "");
        }

        public static void setTwitterToken(Context context, String token) {
            putStringPref(context, "KEY_TWITTER_TOKE", token);
        }

        public static void setTwitterSecret(Context context, String secret) {
            putStringPref(context, "KEY_TWITTER_SECRET", secret);
        }

        /**
         * Long counterpart of putStringPref, with the same one-file-per-key layout and the same
         * no-op on a null context.
         */
        private static void putLongPref(Context context, String name, long value) {
            if (context != null) {
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences(name, 0).edit();
                prefsEditor.putLong(name, value);
                prefsEditor.apply();
            }
        }

        /**
         * Returns defaultValue when the context is null or the key has never been written.
         */
        private static long getLongPref(Context context, String name, long defaultValue) {
            long currentValue = defaultValue;
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(name, 0);
                if (prefs != null) {
                    currentValue = prefs.getLong(name, defaultValue);
                }
            }
            return currentValue;
        }

        public static void setNotificationsEnabled(Context context, boolean enabled) {
            putBooleanPref(context, "KEY_NOTIFICATIONS_ENABLE", enabled);
        }

        private static void putBooleanPref(Context context, String name, boolean value) {
            if (context != null) {
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences(name, 0).edit();
                prefsEditor.putBoolean(name, value);
                prefsEditor.apply();
            }
        }

        public static boolean getNotificationsEnabled(Context context, boolean defaultValue) {
            return getBooleanPref(context, "KEY_NOTIFICATIONS_ENABLE", false);
        }

        private static boolean getBooleanPref(Context context, String name, boolean defaultValue) {
            boolean currentValue = defaultValue;
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(name, 0);
                if (prefs != null) {
                    currentValue = prefs.getBoolean(name, defaultValue);
                }
            }
            return currentValue;
        }

        /**
         * Unlike the other helpers, the context must be non-null here. The check looks for the key
         * inside the file of the same name, matching how the put helpers store values.
         */
        public static boolean hasPreference(Context context, String name) {
            SharedPreferences prefs = context.getSharedPreferences(name, 0);
            return prefs != null && prefs.contains(name);
        }

        public static <T> ArrayList<T> readTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
            int fieldSize = readFieldSize(parcel, header);
            int start = parcel.dataPosition();
            if (fieldSize == 0) {
                return null;
            }
            ArrayList<T> result = parcel.createTypedArrayList(creator);
            parcel.setDataPosition(fieldSize + start);
            return result;
        }

        public static <T> T[] readTypedArray(Parcel parcel, int header, Parcelable.Creator<T> creator) {
            int fieldSize = readFieldSize(parcel, header);
            int start = parcel.dataPosition();
            if (fieldSize == 0) {
                return null;
            }
            T[] result = parcel.createTypedArray(creator);
            parcel.setDataPosition(fieldSize + start);
            return result;
        }

        /**
         * Fills the shared static metrics from the default display. widthDp is the pixel width
         * divided by density and truncated, e.g. 1080 px at density 3.0 gives 360. A null context
         * leaves the previous values in place.
         */
        public static void initDisplayMetrics(Context context) {
            if (context != null) {
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(dm);
                displayWidth = dm.widthPixels;
                displayHeight = dm.heightPixels;
                displayDensity = dm.density;
                displayWidthDp = (int) (displayWidth / dm.density);
                float density = dm.density;
            }
        }

        /**
         * Copies a file into an app-named folder under the data cache directory and returns the
         * new absolute path, or "" when the source is missing or the target cannot be created. The
         * name is the current time in milliseconds plus the suffix of the detected type, with PNG
         * used when detection fails, and the copy is then passed to FileUtil.scanMediaFile.
         */
        public static String copyToCacheFile(String sourceFilePath) {
            if (!FileUtil.fileExists(sourceFilePath)) {
                return "";
            }
            FileUtil.TFileContentType fileType = FileUtil.detectContentType(sourceFilePath);
            if (fileType == FileUtil.TFileContentType.EUnknown) {
                fileType = FileUtil.TFileContentType.EImage_png;
            }
            long millis = System.currentTimeMillis();
            String targetPath = CachePaths.getDataCacheDir() + AppConfig.getAppName() + File.separatorChar;
            new File(targetPath).mkdirs();
            String targetPath2 = targetPath + String.format("%d%s", Long.valueOf(millis), fileType.toFileSuffixStr());
            File targetFile = new File(targetPath2);
            try {
                targetFile.createNewFile();
            } catch (IOException e1) {
                e1.printStackTrace();
                return "";
            }
            FileUtil.copyFile(new File(sourceFilePath), targetFile);
            FileUtil.scanMediaFile(targetPath2);
            return targetFile.getAbsolutePath();
        }

        /**
         * Creates an empty file in the JVM temporary directory whose prefix is CommonUtils.md5Hex
         * of content and, because the suffix is null, whose suffix is ".tmp"; its path is
         * returned, or "" if creation fails. Each call makes a new file even for equal content,
         * since createTempFile adds a unique part to the name.
         */
        public static String createTempFilePath(String content) {
            try {
                File tempFile = File.createTempFile(CommonUtils.md5Hex(content), null);
                return tempFile.getAbsolutePath();
            } catch (IOException e1) {
                e1.printStackTrace();
                return "";
            }
        }

        /**
         * Returns, without creating the file, a path in the cache log folder built from a
         * "yyyyMMdd_hhmmss_" timestamp, the current millisecond count and the log suffix. hh is
         * the 12-hour clock, so the appended milliseconds are what separate morning from evening.
         * The .nomedia marker is written only when mkdirs creates the folder during this call.
         */
        @SuppressLint("SimpleDateFormat")
        public static String createLogFilePath() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_hhmmss_");
            Date curDate = new Date(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            String logDirPath = CachePaths.getDataCacheDir() + "log" + File.separatorChar;
            if (new File(logDirPath).mkdirs()) {
                FileUtil.createNoMediaFile(logDirPath);
            }
            return sb.append(logDirPath).append(simpleDateFormat.format(curDate)).append(System.currentTimeMillis())
                    .append(FileUtil.TFileContentType.EFentario_log.toFileSuffixStr()).toString();
        }

        public static void setCurrentCountryCode(Context context, String code) {
            putStringPref(context, "KEY_CURRENT_COUNTRY_CODE", code);
        }

        public static String getCurrentCountryCode(Context context) {
            return getStringPref(context, "KEY_CURRENT_COUNTRY_CODE", "");
        }

        /**
         * Coins are stored as a decimal string and parsed back through parseIntOrZero, so a
         * missing or corrupt entry reads as 0.
         */
        public static int getCurrentCoins(Context context, int currentCoins) {
            return parseIntOrZero(getStringPref(context, "KEY_CURRENT_COINS" + AppConfig.getUserId(), new StringBuilder().append(0).toString()), 0);
        }

        public static void setCurrentCoins(Context context, int currentCoins) {
            putStringPref(context, "KEY_CURRENT_COINS" + AppConfig.getUserId(), new StringBuilder().append(currentCoins).toString());
        }

        /**
         * Returns 0 for null, empty or non-numeric text; for "12a" the NumberFormatException is
         * printed and 0 comes back, while "42" gives 42.
         */
        private static int parseIntOrZero(String intStr, int defaultValue) {
            int examId = 0;
            if (!CommonUtils.isNullOrEmpty(intStr)) {
                try {
                    examId = Integer.parseInt(String.valueOf(intStr));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return examId;
        }

        public static void setSelectCategoryIds(Context context, int gameId, String selectCategoryIdsStr) {
            putStringPref(context, "KEY_MY_SELECT_CATEGORY_IDS_STR" + gameId, selectCategoryIdsStr);
        }

        /**
         * Every preference here lives in its own SharedPreferences file whose name equals the key
         * inside it, so each setting is written and read independently. A null context makes this
         * a no-op; mode 0 is Context.MODE_PRIVATE, and apply() updates memory at once and writes
         * to disk in the background.
         */
        private static void putStringPref(Context context, String name, String value) {
            if (context != null) {
                SharedPreferences.Editor prefsEditor = context.getSharedPreferences(name, 0).edit();
                prefsEditor.putString(name, value);
                prefsEditor.apply();
            }
        }

        private static String getStringPref(Context context, String name, String defaultValue) {
            String currentValue = defaultValue;
            if (context != null) {
                SharedPreferences prefs = context.getSharedPreferences(name, 0);
                if (prefs != null) {
                    currentValue = prefs.getString(name, defaultValue);
                }
            }
            return currentValue;
        }

        public static String getHomeSearchHistories(Context context) {
            return getStringPref(context, "key_home_search_histories" + AppConfig.getUserId(), "[]");
        }

        public static void setHasSetNameGender(Context context, boolean hasSetNameGender) {
            putBooleanPref(context, "KEY_HAS_SET_NAME_GENDER", hasSetNameGender);
        }

        public static void setFcsfFlag(Context context, int gameId, boolean isFcsf) {
            putBooleanPref(context, "keyfcsf" + gameId, false);
        }

        public static void setAddressBookUploadSuccess(Context context, boolean hasSetNameGender) {
            putBooleanPref(context, "KEY_ADDRESS_BOOK_UPLOAD_SUCCESS" + AppConfig.getUserId(), false);
        }

        public static void setTimeHomePageTabs(Context context, long time) {
            putLongPref(context, "KEY_TIME_HOME_PAGE_TABS" + AppConfig.getUserId(), time);
        }

        public static long getTimeHomePageTabs(Context context) {
            return getLongPref(context, "KEY_TIME_HOME_PAGE_TABS" + AppConfig.getUserId(), 0L);
        }

        /**
         * A null or empty value is ignored and leaves the stored version unchanged; the other
         * setters with this check behave the same.
         */
        public static void setLocalWebViewPageVersion(Context context, String value) {
            if (!CommonUtils.isNullOrEmpty(value)) {
                putStringPref(context, "KEY_LOCAL_WEB_VIEW_PAGE_VERSION", value);
            }
        }

        public static String getLocalWebViewPageVersion(Context context) {
            return getStringPref(context, "KEY_LOCAL_WEB_VIEW_PAGE_VERSION", "");
        }

        public static void setChooseRecommendChannel(Context context, boolean value) {
            putBooleanPref(context, "KEY_HAS_CHOOSE_RECOMMEND_CHANNEL" + AppConfig.getUserId(), true);
        }

        public static String getEventIdPasswordMap(Context context, int gameId) {
            return getStringPref(context, "KEY_EVENT_ID_PASSWORD_MAP" + gameId, "");
        }

        public static void setEventIdPasswordMap(Context context, int gameId, String value) {
            if (!CommonUtils.isNullOrEmpty(value)) {
                putStringPref(context, "KEY_EVENT_ID_PASSWORD_MAP" + gameId, value);
            }
        }

        public static void setSplashPermissionDenied(Context context, boolean value) {
            putBooleanPref(context, "KEY_USER_DENIED_SPLASH_PERMISSION_ASK", true);
        }

        public static boolean hasDeniedSplashPermission(Context context) {
            return getBooleanPref(context, "KEY_USER_DENIED_SPLASH_PERMISSION_ASK", false);
        }

        public static boolean hasGetContactsComplete(Context context, boolean hasComplete) {
            return getBooleanPref(context, "KEY_HAS_GET_CONTACTS_COMPLETE" + AppConfig.getUserId(), false);
        }

        public static boolean hasChooseRecommendChannel(Context context, boolean hasChoose) {
            return getBooleanPref(context, "KEY_HAS_CHOOSE_RECOMMEND_CHANNEL" + AppConfig.getUserId(), false);
        }

        public static boolean hasChooseCategory(Context context, boolean hasChoose) {
            return getBooleanPref(context, "KEY_HAS_CHOOSE_CATEGORY" + AppConfig.getUserId(), false);
        }

        public static void setHasChooseCategory(Context context, boolean hasChooseCategory) {
            putBooleanPref(context, "KEY_HAS_CHOOSE_CATEGORY" + AppConfig.getUserId(), true);
        }

        public static void setGiftItemVersion(Context context, int version) {
            putStringPref(context, "KEY_GIFT_ITEM_VERSION" + AppConfig.getUserId(), new StringBuilder().append(version).toString());
        }

        public static int getGiftItemVersion(Context context, int version) {
            return parseIntOrZero(getStringPref(context, "KEY_GIFT_ITEM_VERSION" + AppConfig.getUserId(), new StringBuilder().append(0).toString()), 0);
        }

        public static void setWalletUpdateAlertSeq(Context context, int seq) {
            putStringPref(context, "KEY_WALLET_UPDATE_ALERT_SEQ" + AppConfig.getUserId(), new StringBuilder().append(seq).toString());
        }

        public static int getWalletUpdateAlertSeq(Context context, int seq) {
            return parseIntOrZero(getStringPref(context, "KEY_WALLET_UPDATE_ALERT_SEQ" + AppConfig.getUserId(), new StringBuilder().append(0).toString()), 0);
        }

        public static String getEventSortMap(Context context, int gameId) {
            return getStringPref(context, "KEY_EVENT_SORT_MAP" + gameId, "");
        }

        public static void setEventSortMap(Context context, int gameId, String value) {
            if (!CommonUtils.isNullOrEmpty(value)) {
                putStringPref(context, "KEY_EVENT_SORT_MAP" + gameId, value);
            }
        }

        /**
         * Clears both lists by storing empty strings, which the getters below return exactly as
         * for keys never written.
         */
        public static void clearEventIds(Context context, int gameId) {
            setNewRegisterEventIds(context, gameId, "");
            setNewUnregisterEventIds(context, gameId, "");
        }

        public static void setNewRegisterEventIds(Context context, int gameId, String newRegisterEventIds) {
            putStringPref(context, "KEY_NEW_REGISTER_EVENT_IDS" + gameId, newRegisterEventIds);
        }

        public static void setNewUnregisterEventIds(Context context, int gameId, String newUnregisterEventIds) {
            putStringPref(context, "KEY_NEW_UNREGISTER_EVENT_IDS" + gameId, newUnregisterEventIds);
        }

        public static void setWebViewLocalValue(Context context, String value) {
            if (!CommonUtils.isNullOrEmpty(value)) {
                putStringPref(context, "KEY_WEB_VIEW_LOCAL_VALUE", value);
            }
        }

        public static String getWebViewLocalValue(Context context) {
            return getStringPref(context, "KEY_WEB_VIEW_LOCAL_VALUE", "");
        }

        public static String getNewRegisterEventIds(Context context, int gameId) {
            return getStringPref(context, "KEY_NEW_REGISTER_EVENT_IDS" + gameId, "");
        }

        public static String getNewUnregisterEventIds(Context context, int gameId) {
            return getStringPref(context, "KEY_NEW_UNREGISTER_EVENT_IDS" + gameId, "");
        }

        public static void setLoginRingProfile(Context context, String profile) {
            putStringPref(context, "KEY_LOGIN_RING_PROFILE", profile);
        }

        public static String getLoginRingProfile(Context context) {
            return getStringPref(context, "KEY_LOGIN_RING_PROFILE", "");
        }

        public static String getGlobalSoundPath(Context context, String defaultPath) {
            return getStringPref(context, "KEY_GLOBAL_SOUND_PATH" + AppConfig.getUserId(), null);
        }

        public static boolean hasReadGoLiveTos(Context context) {
            return getBooleanPref(context, "KEY_HAVE_READ_GO_LIVE_TOS" + AppConfig.getUserId(), false);
        }

        public static void setHaveReadGoLiveTos(Context context, boolean hasRead) {
            putBooleanPref(context, "KEY_HAVE_READ_GO_LIVE_TOS" + AppConfig.getUserId(), true);
        }

        /**
         * Starts the photo activity in snapshot-with-cut mode with a square output, since both
         * EXT_PHOTO_OUT_X and EXT_PHOTO_OUT_Y receive cutSize; rotating is turned off. The result
         * returns to the activity's onActivityResult under the fixed request code passed to
         * startActivityForResult.
         */
        public static void startSnapshotCrop(Activity activity, int cutSize, int maxSize, int photoQuality) {
            Intent intent = new Intent(activity, MediaProxyPhotoActivity.class);
            intent.putExtra("EXT_PHOTO_ACTION", MediaProxyPhotoActivity.TCurrentOperationType.TAKE_SNAPSHOT_WITH_CUT.getIntValue());
            intent.putExtra("EXT_PHOTO_OUT_X", cutSize);
            intent.putExtra("EXT_PHOTO_OUT_Y", cutSize);
            intent.putExtra("EXT_PHOTO_MAX_SIZE", maxSize);
            intent.putExtra("EXT_PHOTO_MAX_QUALITY", photoQuality);
            if (!CommonUtils.isNullOrEmpty("")) {
                intent.putExtra("EXT_PHOTO_DEAL_WITH_TARGET_FILE", "");
            }
            intent.putExtra("EXT_IS_SUPPORT_ROTATING", false);
            activity.startActivityForResult(intent, 8192);
        }

        /**
         * Same launch as startSnapshotCrop, but in select-image mode and with separate output
         * width and height.
         */
        public static void startSelectImageCrop(Activity activity, int cutWidth, int cutHeight, int maxSize, int photoQuality) {
            Intent intent = new Intent(activity, MediaProxyPhotoActivity.class);
            intent.putExtra("EXT_PHOTO_ACTION", MediaProxyPhotoActivity.TCurrentOperationType.SELECT_IMAGE_WITH_CUT.getIntValue());
            intent.putExtra("EXT_PHOTO_OUT_X", cutWidth);
            intent.putExtra("EXT_PHOTO_OUT_Y", cutHeight);
            intent.putExtra("EXT_PHOTO_MAX_SIZE", maxSize);
            intent.putExtra("EXT_PHOTO_MAX_QUALITY", photoQuality);
            if (!CommonUtils.isNullOrEmpty("")) {
                intent.putExtra("EXT_PHOTO_DEAL_WITH_TARGET_FILE", "");
            }
            intent.putExtra("EXT_IS_SUPPORT_ROTATING", false);
            activity.startActivityForResult(intent, 8192);
        }

        /**
         * Asks the package manager for a matching activity first, so an intent nothing can handle
         * returns false instead of throwing ActivityNotFoundException.
         */
        public static boolean startActivityIfResolvable(Context context, Intent intent) {
            if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }

        /**
         * From API 13 on, the task goes to the shared thread pool so it can run alongside other
         * tasks, because plain execute() on newer versions runs tasks one after another on a
         * single background thread.
         */
        public static void executeTask(AsyncTask<Void, ?, ?> task) {
            if (Build.VERSION.SDK_INT <= 12) {
                task.execute(new Void[0]);
            } else {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }

        public static boolean isLollipop() {
            return isSdkAtLeast(21);
        }

        public static boolean isKitKat() {
            return isSdkAtLeast(19);
        }

        public static boolean isIceCreamSandwich() {
            return isSdkAtLeast(14);
        }

        public static boolean isHoneycombMr2() {
            return isSdkAtLeast(13);
        }

        public static boolean isHoneycomb() {
            return isSdkAtLeast(11);
        }

        /**
         * Shared by the version checks above, each of which passes its API level, e.g. 21 for
         * isLollipop.
         */
        private static boolean isSdkAtLeast(int level) {
            return Build.VERSION.SDK_INT >= level;
        }

        /**
         * Defaults to true when the per-game key has never been written.
         */
        public static boolean getFcsfFlag(Context context, int gameId) {
            return getBooleanPref(context, "keyfcsf" + gameId, true);
        }

        /**
         * On API 8 and later the whole string must match Patterns.EMAIL_ADDRESS; on older versions
         * any non-empty string is accepted.
         */
        @TargetApi(8)
        public static boolean isValidEmail(String email) {
            if (Build.VERSION.SDK_INT >= 8) {
                if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    return false;
                }
                return true;
            } else if (TextUtils.isEmpty(email)) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Reads a payload as one skipped int, then a type byte. Types 11, 12 and 21 are read no
         * further; type 31 continues with a subtype byte and a skipped short. Subtype 2 skips a
         * byte, reads two byte-length strings and a dialog byte, and starts the dialog activity
         * when that byte is 0, 1 or 2; subtype 21 parses a peer and updates it through
         * ContactsManager. A null packet or payload does nothing, and a ParseException is printed.
         */
        public static void handleMonetPacket(MonetPacket mp) {
            if (mp != null && mp.payload != null) {
                TlvInputStream s = null;
                try {
                    s = new TlvInputStream(mp.payload);
                    s.readInt();
                    switch ((byte) s.readByte()) {
                        case 11:
                        case 12:
                        case 21:
                            break;
                        case 31: {
                            byte tp = (byte) s.readByte();
                            s.readShort();
                            switch (tp) {
                                case 2: {
                                    s.readByte();
                                    String type = s.readByteLengthString();
                                    String url = s.readByteLengthString();
                                    byte dialog = (byte) s.readByte();
                                    switch (dialog) {
                                        case 0:
                                        case 1:
                                        case 2:
                                            CoreApp.getInstance().startDialogActivity(dialog, type, url);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                }
                                case 21: {
                                    MonetPeerBuild mpb = MonetPeerBuild.doParseBytesReader(s);
                                    AppConfig.isTestMode();
                                    ContactsManager.getInstance().updatePeer(mpb, true);
                                    break;
                                }
                                case 25:
                                    AppConfig.isTestMode();
                                    break;
                                case 31:
                                    AppConfig.isTestMode();
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        default:
                            AppConfig.isTestMode();
                            break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in every case, including after a ParseException midway
                    // through.
                    if (s != null) {
                        s.closeQuietly();
                    }
                }
            }
        }

        /**
         * Needs at least 24 bytes, six ints; shorter input returns null without reading. The
         * command comes from the first int and the sequence from the fifth, the other ints and a
         * 32-byte block are read only to advance, and any bytes left become the body. A
         * ParseException also leads to null, because the catch falls through to the final return.
         */
        public static MonetHeader parseMonetHeader(byte[] data) {
            if (data.length >= 24) {
                MonetHeader header = new MonetHeader();
                TlvInputStream s = new TlvInputStream(data);
                try {
                    header.command = s.readInt();
                    s.readInt();
                    s.readInt();
                    s.readInt();
                    header.sequence = s.readInt();
                    s.readInt();
                    CommonUtils.byteArrayToHex(s.readBytes(32));
                    if (s.available() > 0) {
                        header.body = s.readRemaining();
                    }
                    return header;
                } catch (ParseException e) {
                    AppConfig.isTestMode();
                } finally {
                    try {
                        s.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

        /**
         * Login result (system service, channel 4), big-endian: u32 level, u32 count, then a label
         * as u16 length + UTF-8 bytes. Level 0 is success; count is the ban end (epoch seconds)
         * for level 6. An empty label leaves the client's own text in place.
         */
        public static MonetAccount parseLoginResult(byte[] data) {
            // The account exists before parsing starts, so a short payload still returns it:
            // fields read before the ParseException keep their values and the rest keep what
            // MonetAccount's constructor gave them.
            MonetAccount account = new MonetAccount();
            TlvInputStream s = new TlvInputStream(data);
            try {
                account.level = s.readInt();
                account.count = s.readInt();
                account.label = s.readShortLengthString();
            } catch (ParseException e) {
                AppConfig.isTestMode();
            } finally {
                s.closeQuietly();
            }
            return account;
        }

        /**
         * Produces a center-cropped, rotated JPEG. For JPEG input the EXIF rotation is found by
         * writing the bytes to a temporary file, since the ExifInterface here is built from a
         * path, and the file is deleted afterwards. The image is then decoded to at most 320 dp
         * wide, cut to the crop box's aspect ratio around its center, rotated by the EXIF angle
         * plus 180 degrees when flip is set, and compressed at quality 100. Null is returned when
         * decoding fails.
         */
        public static byte[] cropAndRotateJpeg(Context context, byte[] imgBuf, int cropWidth, int cropHeight, boolean flip) {
            int rotation = 0;
            if (context != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(imgBuf, 0, imgBuf.length, options);
                // "jp" matches image/jpeg; other formats skip the EXIF step and keep a rotation of
                // 0.
                if (options.outMimeType != null && options.outMimeType.toLowerCase().contains("jp")) {
                    boolean isExternalStorageReady = false;
                    // The external cache is used only when storage is mounted and both the storage
                    // root and the external cache directory exist with non-empty paths; otherwise
                    // the internal cache holds the temporary file.
                    if ("mounted".equals(Environment.getExternalStorageState())) {
                        File sdcard = Environment.getExternalStorageDirectory();
                        File cacheDir = context.getExternalCacheDir();
                        if (!(sdcard == null || cacheDir == null || !sdcard.exists() || !cacheDir.exists())) {
                            isExternalStorageReady = !CommonUtils.isNullOrEmpty(sdcard.getAbsolutePath()) && !CommonUtils.isNullOrEmpty(cacheDir.getAbsolutePath());
                        }
                    }
                    String cacheRootPath;
                    if (isExternalStorageReady) {
                        cacheRootPath = context.getExternalCacheDir().getAbsolutePath() + File.separatorChar;
                        new File(cacheRootPath).mkdirs();
                    } else {
                        cacheRootPath = context.getCacheDir().getAbsolutePath() + File.separatorChar;
                        new File(cacheRootPath).mkdirs();
                    }
                    String cacheDirPath = cacheRootPath + File.separatorChar + "javacvPhoto";
                    new File(cacheDirPath).mkdirs();
                    String filePathName = cacheDirPath + File.separatorChar + "photo.jpg";
                    if (!CommonUtils.isNullOrEmpty(filePathName) && FileUtil.writeBytes(new File(filePathName), imgBuf)) {
                    }
                    try {
                        rotation = getExifRotation(new ExifInterface(filePathName));
                    } catch (IOException e) {
                        e.printStackTrace();
                        rotation = 0;
                    }
                    FileUtil.deleteFile(new File(filePathName));
                }
            }
            Bitmap bmSrc = decodeSampledBytes(imgBuf, CommonUtils.dpToPx(context, 320));
            if (bmSrc == null) {
                return null;
            }
            int srcWidth = bmSrc.getWidth();
            int srcHeight = bmSrc.getHeight();
            int x;
            int y;
            int w;
            int h;
            // Cuts the widest region with the crop box's aspect ratio that fits the decoded image,
            // centered along the longer side. For a 640x480 image and a 100x100 box, 6.4 is
            // greater than 4.8, so w = 480, x = 80, y = 0 and h = 480.
            if (rotation != 90 && rotation != 270) {
                double ratio = (double) cropWidth / cropHeight;
                if ((double) srcWidth / cropWidth > (double) srcHeight / cropHeight) {
                    w = (int) (srcHeight * ratio);
                    x = (srcWidth - w) / 2;
                    y = 0;
                    h = srcHeight;
                } else {
                    h = (int) (srcWidth / ratio);
                    y = (srcHeight - h) / 2;
                    x = 0;
                    w = srcWidth;
                }
                Log.d("cutOutCorrectPhoto", "x = " + x + "; y = " + y + "; width = " + w + "; height = " + h + "; pictureWidth = " + srcWidth + "; pictureHeight = " + srcHeight + "; containerWidth = " + cropWidth + "; containerHeight = " + cropHeight);
            } else {
                // Rotated by a quarter turn: the crop box is swapped.
                double ratio = (double) cropHeight / cropWidth;
                // For a 640x480 image, rotation 90 and a 300x100 box, the ratio is 1/3 and 6.4 >
                // 1.6, so w = 160, x = 240 and h = 480; after the quarter turn this region is
                // 480x160, matching the 3:1 box.
                if ((double) srcWidth / cropHeight > (double) srcHeight / cropWidth) {
                    w = (int) (srcHeight * ratio);
                    x = (srcWidth - w) / 2;
                    y = 0;
                    h = srcHeight;
                } else {
                    h = (int) (srcWidth / ratio);
                    y = (srcHeight - h) / 2;
                    x = 0;
                    w = srcWidth;
                }
                Log.d("cutOutCorrectPhoto", "x = " + x + "; y = " + y + "; width = " + w + "; height = " + h + "; pictureWidth = " + srcWidth + "; pictureHeight = " + srcHeight + "; containerWidth = " + cropWidth + "; containerHeight = " + cropHeight);
            }
            // A null matrix leaves createBitmap with a plain crop; flip adds half a turn to the
            // EXIF rotation.
            Matrix mx = null;
            if (flip) {
                mx = new Matrix();
                mx.setRotate(rotation + 180);
            } else if (rotation != 0) {
                mx = new Matrix();
                mx.setRotate(rotation);
            }
            Bitmap bmCrop = Bitmap.createBitmap(bmSrc, x, y, w, h, mx, false);
            bmSrc.recycle();
            return compressBitmapJpeg(bmCrop, 100);
        }

        public static byte[] compressBitmapJpeg(Bitmap src, int quality) {
            return compressBitmap(src, quality, FileUtil.TFileContentType.EImage_jpeg);
        }

        /**
         * Only EImage_png selects PNG, which is lossless so quality has no effect; every other
         * type is written as JPEG. Null input returns null, and a failure while closing the stream
         * is printed while the bytes are still returned.
         */
        public static byte[] compressBitmap(Bitmap src, int quality, FileUtil.TFileContentType imgType) {
            if (src == null) {
                return null;
            }
            TlvOutputStream baos = new TlvOutputStream();
            if (imgType == FileUtil.TFileContentType.EImage_png) {
                src.compress(Bitmap.CompressFormat.PNG, quality, baos);
            } else {
                src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            }
            byte[] botJpegByteArray = baos.toByteArray();
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return botJpegByteArray;
        }

        /**
         * A byte is widened and stored as a full int, matching readByte, which insists on a field
         * size of 4. The fixed-size writers below each pass their exact payload size to
         * writeSizeField.
         */
        public static void writeByte(Parcel parcel, int fieldId, byte value) {
            writeSizeField(parcel, fieldId, 4);
            parcel.writeInt(value);
        }

        public static void writeDouble(Parcel parcel, int fieldId, double value) {
            writeSizeField(parcel, fieldId, 8);
            parcel.writeDouble(value);
        }

        public static void writeFloat(Parcel parcel, int fieldId, float value) {
            writeSizeField(parcel, fieldId, 4);
            parcel.writeFloat(value);
        }

        public static void writeInt(Parcel parcel, int fieldId, int value) {
            writeSizeField(parcel, fieldId, 4);
            parcel.writeInt(value);
        }

        public static void writeLong(Parcel parcel, int fieldId, long value) {
            writeSizeField(parcel, fieldId, 8);
            parcel.writeLong(value);
        }

        /**
         * Variable-size writers reserve a long-form header with writeHeaderPlaceholder, write the
         * payload and then patch in its length with fillHeaderSize. Here a null bundle writes
         * nothing.
         */
        public static void writeBundle(Parcel parcel, int fieldId, Bundle bundle, boolean writeNull) {
            if (bundle != null) {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                parcel.writeBundle(bundle);
                fillHeaderSize(parcel, start);
            }
        }

        public static void writeIBinder(Parcel parcel, int fieldId, IBinder binder, boolean writeNull) {
            if (binder != null) {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                parcel.writeStrongBinder(binder);
                fillHeaderSize(parcel, start);
            }
        }

        public static void writeParcel(Parcel parcel, int fieldId, Parcel value, boolean writeNull) {
            if (value != null) {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                parcel.appendFrom(value, 0, value.dataSize());
                fillHeaderSize(parcel, start);
            }
        }

        /**
         * A null value with writeNull set is written as a header with size 0, which read helpers
         * such as readParcelable turn back into null; without writeNull the field is left out and
         * a reader never sees its id.
         */
        public static void writeParcelable(Parcel parcel, int fieldId, Parcelable value, int flags, boolean writeNull) {
            if (value == null) {
                if (writeNull) {
                    writeSizeField(parcel, fieldId, 0);
                }
            } else {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                value.writeToParcel(parcel, flags);
                fillHeaderSize(parcel, start);
            }
        }

        /**
         * A null Integer writes no field at all; readInteger also maps a size-0 field to null.
         */
        public static void writeInteger(Parcel parcel, int fieldId, Integer value, boolean writeNull) {
            if (value != null) {
                writeSizeField(parcel, fieldId, 4);
                parcel.writeInt(value);
            }
        }

        public static void writeString(Parcel parcel, int fieldId, String value, boolean writeNull) {
            if (value == null) {
                if (writeNull) {
                    writeSizeField(parcel, fieldId, 0);
                }
            } else {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                parcel.writeString(value);
                fillHeaderSize(parcel, start);
            }
        }

        /**
         * Writes the element count, then each element as a size marker and payload through
         * writeTypedItem; a null element is just a 0 marker. Elements are written with flags 0.
         */
        public static <T extends Parcelable> void writeTypedList(Parcel parcel, int fieldId, List<T> list, boolean writeNull) {
            if (list == null) {
                if (writeNull) {
                    writeSizeField(parcel, fieldId, 0);
                }
            } else {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                int size = list.size();
                parcel.writeInt(size);
                for (int i = 0; i < size; i++) {
                    Parcelable item = list.get(i);
                    if (item == null) {
                        parcel.writeInt(0);
                    } else {
                        writeTypedItem(parcel, item, 0);
                    }
                }
                fillHeaderSize(parcel, start);
            }
        }

        /**
         * Stored as a 4-byte int; readBoolean treats any non-zero value as true.
         */
        public static void writeBoolean(Parcel parcel, int fieldId, boolean value) {
            writeSizeField(parcel, fieldId, 4);
            parcel.writeInt(value ? 1 : 0);
        }

        /**
         * Same layout as writeTypedList, but the caller's flags are passed to each element.
         */
        public static <T extends Parcelable> void writeTypedArray(Parcel parcel, int fieldId, T[] values, int flags, boolean writeNull) {
            if (values != null) {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                int length = values.length;
                parcel.writeInt(length);
                for (int i = 0; i < length; i++) {
                    Parcelable item = values[i];
                    if (item == null) {
                        parcel.writeInt(0);
                    } else {
                        writeTypedItem(parcel, item, flags);
                    }
                }
                fillHeaderSize(parcel, start);
            }
        }

        public static void writeStringArray(Parcel parcel, int fieldId, String[] values, boolean writeNull) {
            if (values != null) {
                int start = writeHeaderPlaceholder(parcel, fieldId);
                parcel.writeStringArray(values);
                fillHeaderSize(parcel, start);
            }
        }

        // Writes a presence marker, then the item, then patches the item's size in place of the marker.
        private static <T extends Parcelable> void writeTypedItem(Parcel parcel, T item, int flags) {
            // If the item writes 12 bytes after a marker at position 100, the marker first holds
            // 1, the item spans 104 to 116, the marker is overwritten with 12 and the position is
            // set back to 116. A reader can thus tell a null element (0) from a present one and
            // learn its length.
            int markerPosition = parcel.dataPosition();
            parcel.writeInt(1);
            int itemStart = parcel.dataPosition();
            item.writeToParcel(parcel, flags);
            int itemEnd = parcel.dataPosition();
            parcel.setDataPosition(markerPosition);
            parcel.writeInt(itemEnd - itemStart);
            parcel.setDataPosition(itemEnd);
        }

        /**
         * Writes the long-form header: fieldId with all upper 16 bits set, which readFieldSize
         * reads as "size follows", then a 0 size to be patched. The returned position is the start
         * of the payload, and fillHeaderSize finds the size slot 4 bytes before it. Only the low
         * 16 bits of fieldId survive the OR.
         */
        private static int writeHeaderPlaceholder(Parcel parcel, int fieldId) {
            parcel.writeInt((fieldId | (-65536)));
            parcel.writeInt(0);
            return parcel.dataPosition();
        }

        /**
         * Short sizes are packed into the header's upper 16 bits: fieldId 3 with size 4 becomes
         * 0x00040003. A size of 65535 or more would make those bits all ones, which readFieldSize
         * takes as the long-form marker, so such sizes go into a separate int after a marked
         * header.
         */
        private static void writeSizeField(Parcel parcel, int fieldId, int fieldSize) {
            if (fieldSize >= 65535) {
                parcel.writeInt((fieldId | (-65536)));
                parcel.writeInt(fieldSize);
                return;
            }
            int size = fieldId | (fieldSize << 16);
            parcel.writeInt(size);
        }

        /**
         * Patches the reserved size slot with the payload length and restores the position: with a
         * payload starting at 40 and the parcel now at 72, 32 is written at 36 and writing resumes
         * at 72.
         */
        private static void fillHeaderSize(Parcel parcel, int sizeDataPosition) {
            int end = parcel.dataPosition();
            parcel.setDataPosition(sizeDataPosition - 4);
            parcel.writeInt(end - sizeDataPosition);
            parcel.setDataPosition(end);
        }

        /**
         * Swallows every exception from close(), including the NullPointerException a null
         * argument causes, so cleanup code can call it unconditionally.
         */
        public static void closeQuietly(Closeable closeable) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }

        // Reads the stream to its end and closes it.
        public static void drainAndClose(InputStream stream) {
            // Reads into a 32 KB buffer and discards the contents; an IOException stops the loop
            // silently and the stream is still closed.
            byte[] buffer = new byte[32768];
            try {
                while (stream.read(buffer, 0, 32768) != -1) {
                }
            } catch (IOException e) {
            } finally {
                closeQuietly(stream);
            }
        }

        /**
         * Appends the map as a JSON-like object in HashMap iteration order, quoting keys and
         * values and writing null values as a bare null, e.g. {"a":"1","b":null}.
         */
        public static void appendMap(StringBuilder builder, HashMap<String, String> map) {
            builder.append("{");
            boolean first = true;
            for (String key : map.keySet()) {
                if (!first) {
                    builder.append(",");
                } else {
                    first = false;
                }
                String value = map.get(key);
                builder.append("\"").append(key).append("\":");
                if (value == null) {
                    builder.append("null");
                    continue;
                }
                builder.append("\"").append(value).append("\"");
            }
            builder.append("}");
        }

        /**
         * The appendArray overloads write comma-separated elements without brackets, so the caller
         * supplies any enclosing [ ]; an empty array appends nothing. The String overload quotes
         * each element and the generic one uses toString().
         */
        public static void appendArray(StringBuilder builder, double[] values) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(Double.toString(values[i]));
            }
        }

        public static void appendArray(StringBuilder builder, float[] values) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(Float.toString(values[i]));
            }
        }

        public static void appendArray(StringBuilder builder, long[] values) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(Long.toString(values[i]));
            }
        }

        public static <T> void appendArray(StringBuilder builder, T[] values) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(values[i].toString());
            }
        }

        public static void appendArray(StringBuilder builder, String[] values) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append("\"").append(values[i]).append("\"");
            }
        }

        public static void appendArray(StringBuilder builder, boolean[] values) {
            int length = values.length;
            for (int i = 0; i < length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(Boolean.toString(values[i]));
            }
        }

        public static boolean getVibration(Context context, boolean isUse) {
            return getBooleanPref(context, "KEY_VIBRATION", true);
        }

        public static boolean getSound(Context context, boolean isUse) {
            return getBooleanPref(context, "KEY_SOUND", true);
        }

        public static boolean getAutoSavePhoto(Context context, boolean isUse) {
            return getBooleanPref(context, "KEY_AUTO_SAVE_PHOTO", true);
        }

        public static boolean getMessagePreviews(Context context, boolean isUse) {
            return getBooleanPref(context, "KEY_MESSAGE_PREVIEWS", true);
        }

        public static void setRingChannelFirstStart(Context context, boolean isUse) {
            putBooleanPref(context, "KEY_RING_CHANNEL_FIRST_START_BROADCAST" + AppConfig.getUserId(), true);
        }

        public static boolean getRingChannelFirstStart(Context context, boolean isUse) {
            return getBooleanPref(context, "KEY_RING_CHANNEL_FIRST_START_BROADCAST" + AppConfig.getUserId(), false);
        }

        public static void setHasCheckGoogleCount(Context context, boolean has) {
            putBooleanPref(context, "KEY_HAS_CHECK_GOOGLE_COUNT", false);
        }

        public static boolean getHasCheckGoogleCount(Context context, boolean has) {
            return getBooleanPref(context, "KEY_HAS_CHECK_GOOGLE_COUNT", true);
        }

        public static void setHasLoadBlockData(Context context, boolean has) {
            putBooleanPref(context, "KEY_HAS_LOAD_BLOCK_DATA", false);
        }

        public static boolean getHasLoadBlockData(Context context, boolean has) {
            return getBooleanPref(context, "KEY_HAS_LOAD_BLOCK_DATA", false);
        }

        /**
         * Copies until end of stream, reporting progress to the listener before the first read and
         * after each chunk. The expected total comes from available(), or 512000 when that reports
         * 0 or less, so the progress divisor is always positive. Returns true after flushing at
         * end of stream and false when shouldStopCopy stops the copy; the streams stay open either
         * way.
         */
        public static boolean copyStream(InputStream input, OutputStream output, CopyListener listener, int bufferSize) throws IOException {
            int total = 0;
            int streamSize = input.available();
            int total2 = streamSize > 0 ? streamSize : 512000;
            byte[] bytes = new byte[bufferSize];
            if (shouldStopCopy(listener, total, total2)) {
                return false;
            }
            do {
                int count = input.read(bytes, 0, bufferSize);
                if (count == -1) {
                    output.flush();
                    return true;
                }
                output.write(bytes, 0, count);
                total += count;
            } while (!shouldStopCopy(listener, total, total2));
            return false;
        }

        // Stops when the listener declines to continue before 75% of the data has been copied.
        private static boolean shouldStopCopy(CopyListener listener, int current, int total) {
            // Integer percentage: with a total of 1000, a listener refusal after 700 bytes gives
            // 70 and stops the copy, while one after 800 bytes gives 80 and the copy goes on.
            return listener != null && !listener.onBytesCopied(current, total) && ((current * 100) / total) < 75;
        }

        /**
         * Writes width and height into size[0] and size[1], so the array needs at least two slots.
         * A missing file returns false, but a file that is not an image still returns true with
         * both values at -1.
         */
        public static boolean getImageSize(String path, int[] size) {
            if (!FileUtil.fileExists(path)) {
                return false;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            size[0] = options.outWidth;
            size[1] = options.outHeight;
            return true;
        }

        /**
         * Shrinks an image file into JPEG bytes that fit a bounding box and, if possible, a byte
         * budget: read bounds, take the EXIF rotation for JPEG input, pick an integer sample,
         * decode, rescale to fit exactly, rotate upright, then compress and lower quality until
         * the result is at most maxBytes. Null comes back for a missing file, a non-positive box
         * or a failed decode.
         */
        public static byte[] compressImageFile(String filePath, int outRectWidth, int outRectHeight, int maxBytes, int compressQuality) {
            if (!FileUtil.fileExists(filePath) || outRectWidth <= 0 || outRectHeight <= 0) {
                String notFoundLog = "file not exist ; outRectWidth = " + outRectWidth + "; outRectHeight = " + outRectHeight;
                AppConfig.isTestMode();
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int rotation = 0;
            if (options.outMimeType != null && options.outMimeType.toLowerCase().contains("jp")) {
                try {
                    rotation = getExifRotation(new ExifInterface(filePath));
                } catch (IOException e) {
                    e.printStackTrace();
                    rotation = 0;
                }
            }
            int sample = 1;
            // For rotation 90 or 270 the stored width and height are compared against the swapped
            // box, since the image is turned after scaling. The sample is the smallest integer
            // that brings the governing side within the box: a 4000x3000 image in a 1280x1280 box
            // has wScale 3.125, and 4000 / 3 = 1333 is still too wide, so the sample is 4 and
            // decoding gives about 1000x750.
            if (rotation != 90 && rotation != 270) {
                double wScale = options.outWidth / (1.0d * outRectWidth);
                double hScale = options.outHeight / (1.0d * outRectHeight);
                if (wScale >= hScale && wScale > 1.0d) {
                    sample = 1;
                    while (options.outWidth / sample > outRectWidth) {
                        sample++;
                    }
                } else if (hScale >= wScale && hScale > 1.0d) {
                    sample = 1;
                    while (options.outHeight / sample > outRectHeight) {
                        sample++;
                    }
                }
            } else {
                double wScale2 = options.outHeight / (1.0d * outRectWidth);
                double hScale2 = options.outWidth / (1.0d * outRectHeight);
                if (wScale2 >= hScale2 && wScale2 > 1.0d) {
                    sample = 1;
                    while (options.outHeight / sample > outRectWidth) {
                        sample++;
                    }
                } else if (hScale2 >= wScale2 && hScale2 > 1.0d) {
                    sample = 1;
                    while (options.outWidth / sample > outRectHeight) {
                        sample++;
                    }
                }
            }
            String sampleLog = "inSampleSize : " + sample;
            AppConfig.isTestMode();
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            options.inPurgeable = true;
            // inTempStorage hands the decoder a 16 KB scratch buffer instead of letting it
            // allocate its own.
            options.inTempStorage = new byte[16384];
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return null;
            }
            // Scales down to fit exactly using the larger of the two ratios: a 1500x900 decode in
            // a 1000x1000 box has wScale 1.5 and becomes 1000x600. scaleBitmapToWidth keeps the
            // aspect ratio, so dividing the width by the governing ratio is enough; in the rotated
            // branch that ratio is measured against the swapped box. The previous bitmap is
            // recycled after each replacement.
            if (rotation != 90 && rotation != 270) {
                double wScale3 = bitmap.getWidth() / (1.0d * outRectWidth);
                double hScale3 = bitmap.getHeight() / (1.0d * outRectHeight);
                if (wScale3 >= hScale3 && wScale3 > 1.0d) {
                    Bitmap bitmapScaled = scaleBitmapToWidth(bitmap, (int) (bitmap.getWidth() / wScale3), true);
                    bitmap.recycle();
                    bitmap = bitmapScaled;
                } else if (hScale3 >= wScale3 && hScale3 > 1.0d) {
                    Bitmap bitmapScaled2 = scaleBitmapToWidth(bitmap, (int) (bitmap.getWidth() / hScale3), true);
                    bitmap.recycle();
                    bitmap = bitmapScaled2;
                }
            } else {
                double wScale4 = bitmap.getHeight() / (1.0d * outRectWidth);
                double hScale4 = bitmap.getWidth() / (1.0d * outRectHeight);
                if (wScale4 >= hScale4 && wScale4 > 1.0d) {
                    Bitmap bitmapScaled3 = scaleBitmapToWidth(bitmap, (int) (bitmap.getWidth() / wScale4), true);
                    bitmap.recycle();
                    bitmap = bitmapScaled3;
                } else if (hScale4 >= wScale4 && hScale4 > 1.0d) {
                    Bitmap bitmapScaled4 = scaleBitmapToWidth(bitmap, (int) (bitmap.getWidth() / hScale4), true);
                    bitmap.recycle();
                    bitmap = bitmapScaled4;
                }
            }
            AppConfig.isTestMode();
            Bitmap bitmapRotate = bitmap;
            // Rotates through a matrix with filtering on; the unrotated bitmap is recycled once
            // the rotated copy exists.
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.preRotate(rotation);
                bitmapRotate = Bitmap.createBitmap(bitmapRotate, 0, 0, bitmapRotate.getWidth(), bitmapRotate.getHeight(), matrix, true);
                bitmap.recycle();
            }
            AppConfig.isTestMode();
            byte[] compressed = compressBitmapJpeg(bitmapRotate, compressQuality);
            String compressLog = "compressBitmap : " + compressQuality;
            AppConfig.isTestMode();
            // Lower the quality step by step until the result fits into maxBytes.
            while (compressed != null && compressed.length > maxBytes && compressQuality > 0) {
                // Quality falls by 10 while above 10 and then by 1, so a start of 85 tries 75, 65,
                // 55, 45, 35, 25, 15, 5, 4, 3, 2, 1 and 0; at 0 the loop ends and whatever size
                // results is returned.
                if (compressQuality > 10) {
                    compressQuality -= 10;
                } else {
                    compressQuality--;
                }
                String retryLog = "compressBitmap : " + compressQuality;
                AppConfig.isTestMode();
                compressed = compressBitmapJpeg(bitmapRotate, compressQuality);
            }
            // The compressed bytes are independent of the bitmap, so it can be recycled before
            // they are returned.
            if (bitmapRotate != null) {
                bitmapRotate.recycle();
            }
            return compressed;
        }

        /**
         * On API 17 and later getRealMetrics gives the full display size; older versions try the
         * getRawWidth and getRawHeight methods by reflection and, if either lookup or call fails,
         * fall back to the resources' display metrics.
         */
        public static Pair<Integer, Integer> getRealScreenSize(Context context) {
            Pair<Integer, Integer> value;
            if (Build.VERSION.SDK_INT >= 17) {
                Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                DisplayMetrics real = new DisplayMetrics();
                display.getRealMetrics(real);
                value = new Pair<>(real.widthPixels, real.heightPixels);
            } else {
                value = getRawScreenSize(context);
            }
            return value;
        }

        private static Pair<Integer, Integer> getRawScreenSize(Context context) {
            Pair<Integer, Integer> value;
            try {
                Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                Integer width = (Integer) getRawWidth.invoke(display);
                Integer height = (Integer) getRawHeight.invoke(display);
                value = new Pair<>(width, height);
            } catch (Exception e) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                value = new Pair<>(dm.widthPixels, dm.heightPixels);
            }
            return value;
        }

        /**
         * Results arrive in onRequestPermissionsResult under the fixed request code passed here.
         */
        public static void requestPermissions(Activity activity, String[] permission) {
            ActivityCompat.requestPermissions(activity, permission, 32898);
        }

        public static void setHasShowCreateShortcutHint(Context context, boolean hasShow) {
            putBooleanPref(context, "KEY_HAS_SHOW_CREATE_SHORTCUT_HINT", true);
        }

        // Scales a size designed for a 320dp wide screen to the current screen width.
        public static int scaleToScreenWidth(float w) {
            // With displayWidthDp 360, w = 10 becomes 11.25 dp, and at density 3.0 that is 33.75 +
            // 0.5, truncated to 34. While the metrics are unset, displayWidthDp is 0, so the
            // result is 0.
            return dpToPx(displayWidthDp != 320 ? displayWidthDp * w / 320.0f : w);
        }

        /**
         * Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10 dp at
         * density 2.75 is 27.5, which becomes 28.
         */
        public static int dpToPx(float dp) {
            return (int) ((displayDensity * dp) + 0.5f);
        }

        /**
         * Starts an object envelope with a long-form header under the fixed id that readObjectEnd
         * checks; the returned payload start must be kept and passed to finishHeader after all
         * fields are written, so the envelope size can be patched.
         */
        public static int writeObjectHeader(Parcel parcel) {
            return writeHeaderPlaceholder(parcel, 20293);
        }

        public static void finishHeader(Parcel parcel, int headerSize) {
            fillHeaderSize(parcel, headerSize);
        }

        /**
         * Fixed-size readers require the exact size, so a field written with another type or as
         * null makes them throw instead of reading misaligned data.
         */
        private static void checkFieldSize(Parcel parcel, int header, int size) {
            int currentSize = readFieldSize(parcel, header);
            if (currentSize != size) {
                throw new IllegalStateException("Expected size " + size + " got " + currentSize + " (0x" + Integer.toHexString(currentSize) + ")");
            }
        }

        /**
         * Lets a reader jump over a field whose id it does not handle, using the size from the
         * header.
         */
        public static void skipField(Parcel parcel, int header) {
            int overSize = readFieldSize(parcel, header);
            parcel.setDataPosition(overSize + parcel.dataPosition());
        }

        public static boolean readBoolean(Parcel parcel, int header) {
            checkFieldSize(parcel, header, 4);
            return parcel.readInt() != 0;
        }

        /**
         * A size of 0 means a null field, 4 an int, and anything else is rejected.
         */
        public static Integer readInteger(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            if (size == 0) {
                return null;
            }
            if (size != 4) {
                throw new IllegalStateException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")");
            }
            return parcel.readInt();
        }

        public static byte readByte(Parcel parcel, int header) {
            checkFieldSize(parcel, header, 4);
            return (byte) parcel.readInt();
        }

        public static int readInt(Parcel parcel, int header) {
            checkFieldSize(parcel, header, 4);
            return parcel.readInt();
        }

        /**
         * Reads the unscaled value as a two's-complement byte array, then the scale, and rebuilds
         * unscaled times 10^-scale; an unscaled 1234 with scale 2 gives 12.34.
         */
        public static BigDecimal readBigDecimal(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            byte[] valueByteArray = parcel.createByteArray();
            int scale = parcel.readInt();
            parcel.setDataPosition(size + position);
            return new BigDecimal(new BigInteger(valueByteArray), scale);
        }

        /**
         * Layout: element count, then for each element its unscaled byte array and scale; the
         * position is finally set to the end of the field.
         */
        public static BigDecimal[] readBigDecimalArray(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            int length = parcel.readInt();
            BigDecimal[] bigDecimalArray = new BigDecimal[length];
            for (int i = 0; i < length; i++) {
                byte[] valueByteArray = parcel.createByteArray();
                int scale = parcel.readInt();
                bigDecimalArray[i] = new BigDecimal(new BigInteger(valueByteArray), scale);
            }
            parcel.setDataPosition(position + size);
            return bigDecimalArray;
        }

        public static double readDouble(Parcel parcel, int header) {
            checkFieldSize(parcel, header, 8);
            return parcel.readDouble();
        }

        public static long readLong(Parcel parcel, int header) {
            checkFieldSize(parcel, header, 8);
            return parcel.readLong();
        }

        public static float readFloat(Parcel parcel, int header) {
            checkFieldSize(parcel, header, 4);
            return parcel.readFloat();
        }

        public static String readString(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            String str = parcel.readString();
            parcel.setDataPosition(size + position);
            return str;
        }

        public static IBinder readStrongBinder(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            IBinder binder = parcel.readStrongBinder();
            parcel.setDataPosition(size + position);
            return binder;
        }

        public static byte[] readByteArray(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            byte[] array = parcel.createByteArray();
            parcel.setDataPosition(size + position);
            return array;
        }

        public static Bundle readBundle(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            Bundle bundle = parcel.readBundle();
            parcel.setDataPosition(size + position);
            return bundle;
        }

        public static BigInteger readBigInteger(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            byte[] array = parcel.createByteArray();
            parcel.setDataPosition(size + position);
            return new BigInteger(array);
        }

        /**
         * Each element has its own size int, with 0 marking a null element. Present elements are
         * copied byte for byte into a new Parcel from Parcel.obtain, which the caller then owns,
         * and the outer position moves past each element and finally to the end of the field.
         */
        public static Parcel[] readParcelArray(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int position = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            int elements = parcel.readInt();
            Parcel[] parcels = new Parcel[elements];
            for (int i = 0; i < elements; i++) {
                int parcelSize = parcel.readInt();
                if (parcelSize != 0) {
                    int offset = parcel.dataPosition();
                    Parcel p = Parcel.obtain();
                    p.appendFrom(parcel, offset, parcelSize);
                    parcels[i] = p;
                    parcel.setDataPosition(parcelSize + offset);
                } else {
                    parcels[i] = null;
                }
            }
            parcel.setDataPosition(position + size);
            return parcels;
        }

        /**
         * Copies the whole field payload into a new Parcel from Parcel.obtain, leaving the source
         * positioned after the field.
         */
        public static Parcel readParcel(Parcel parcel, int header) {
            int size = readFieldSize(parcel, header);
            int offset = parcel.dataPosition();
            if (size == 0) {
                return null;
            }
            Parcel p = Parcel.obtain();
            p.appendFrom(parcel, offset, size);
            parcel.setDataPosition(size + offset);
            return p;
        }

        /**
         * Replays segments onto toPath. current holds, between segments, the current point, the
         * last control point and the start of the current subpath; each segment loads them into
         * locals, updates them per argument group and stores them back. A segment may repeat its
         * command, so "L1,2 3,4" draws two lines, and incr is the number of values one group
         * consumes.
         */
        public static void buildPath(PathSegment[] segments, Path toPath) {
            float[] current = new float[6];
            // Starting as 'm' means a leading S, s, T or t finds no earlier curve and uses the
            // current point as its first control point.
            char previousCmd = 'm';
            for (int i = 0; i < segments.length; i++) {
                char cmd = segments[i].command;
                float[] val = segments[i].values;
                float currentX = current[0];
                float currentY = current[1];
                float ctrlPointX = current[2];
                float ctrlPointY = current[3];
                float currentSegmentStartX = current[4];
                float currentSegmentStartY = current[5];
                int incr;
                switch (cmd) {
                    case 'A':
                    case 'a':
                        incr = 7;
                        break;
                    case 'C':
                    case 'c':
                        incr = 6;
                        break;
                    case 'H':
                    case 'V':
                    case 'h':
                    case 'v':
                        incr = 1;
                        break;
                    case 'L':
                    case 'M':
                    case 'T':
                    case 'l':
                    case 'm':
                    case 't':
                        incr = 2;
                        break;
                    case 'Q':
                    case 'S':
                    case 'q':
                    case 's':
                        incr = 4;
                        break;
                    // A close takes no values; it moves back to the subpath start so the next
                    // relative command measures from there, and the inner loop below does not run
                    // because the value array is empty.
                    case 'Z':
                    case 'z':
                        toPath.close();
                        toPath.moveTo(currentSegmentStartX, currentSegmentStartY);
                        currentX = currentSegmentStartX;
                        currentY = currentSegmentStartY;
                        ctrlPointX = currentSegmentStartX;
                        ctrlPointY = currentSegmentStartY;
                        incr = 2;
                        break;
                    // Unknown letters take groups of two values but draw nothing, since the inner
                    // switch ignores them.
                    default:
                        incr = 2;
                        break;
                }
                for (int k = 0; k < val.length; k += incr) {
                    switch (cmd) {
                        case 'A':
                            // Arc values follow SVG order: rx, ry, x-axis rotation in degrees,
                            // large-arc flag, sweep flag, end x, end y; a flag counts as set when
                            // non-zero.
                            drawSvgArc(toPath, currentX, currentY, val[k + 5], val[k + 6], val[k], val[k + 1], val[k + 2], val[k + 3] != 0.0f, val[k + 4] != 0.0f);
                            currentX = val[k + 5];
                            currentY = val[k + 6];
                            ctrlPointX = currentX;
                            ctrlPointY = currentY;
                            break;
                        case 'C':
                            toPath.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                            currentX = val[k + 4];
                            currentY = val[k + 5];
                            // The second control point is kept so a following S or s can mirror
                            // it.
                            ctrlPointX = val[k + 2];
                            ctrlPointY = val[k + 3];
                            break;
                        case 'H':
                            toPath.lineTo(val[k], currentY);
                            currentX = val[k];
                            break;
                        case 'L':
                            toPath.lineTo(val[k], val[k + 1]);
                            currentX = val[k];
                            currentY = val[k + 1];
                            break;
                        case 'M':
                            currentX = val[k];
                            currentY = val[k + 1];
                            if (k > 0) {
                                // Further coordinate pairs after a move are implicit line-to commands.
                                toPath.lineTo(val[k], val[k + 1]);
                            } else {
                                // The first pair starts a new subpath, so its point becomes the
                                // target of a later close.
                                toPath.moveTo(val[k], val[k + 1]);
                                currentSegmentStartX = currentX;
                                currentSegmentStartY = currentY;
                            }
                            break;
                        case 'Q':
                            toPath.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                            ctrlPointX = val[k];
                            ctrlPointY = val[k + 1];
                            currentX = val[k + 2];
                            currentY = val[k + 3];
                            break;
                        case 'S':
                            // Mirrors the previous control point through the current point when
                            // the previous command was a cubic: current (10,10) and control (5,8)
                            // give (15,12). Otherwise the current point itself is the first
                            // control point. currentX and currentY serve as scratch here and are
                            // overwritten below.
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                currentY = 2.0f * currentY - ctrlPointY;
                                currentX = 2.0f * currentX - ctrlPointX;
                            }
                            toPath.cubicTo(currentX, currentY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                            ctrlPointX = val[k];
                            ctrlPointY = val[k + 1];
                            currentX = val[k + 2];
                            currentY = val[k + 3];
                            break;
                        case 'T':
                            // Same reflection for quadratics; the reflected point is also stored
                            // as the new control point so a chain of T commands keeps mirroring.
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                currentX = 2.0f * currentX - ctrlPointX;
                                currentY = 2.0f * currentY - ctrlPointY;
                            }
                            toPath.quadTo(currentX, currentY, val[k], val[k + 1]);
                            ctrlPointX = currentX;
                            ctrlPointY = currentY;
                            currentX = val[k];
                            currentY = val[k + 1];
                            break;
                        case 'V':
                            toPath.lineTo(currentX, val[k]);
                            currentY = val[k];
                            break;
                        case 'a':
                            drawSvgArc(toPath, currentX, currentY, val[k + 5] + currentX, val[k + 6] + currentY, val[k], val[k + 1], val[k + 2], val[k + 3] != 0.0f, val[k + 4] != 0.0f);
                            // The arc's end point is also stored as the control point, so a
                            // following curve has nothing to mirror from it.
                            ctrlPointX = currentX + val[k + 5];
                            ctrlPointY = currentY + val[k + 6];
                            currentX = ctrlPointX;
                            currentY = ctrlPointY;
                            break;
                        case 'c':
                            toPath.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                            ctrlPointX = currentX + val[k + 2];
                            ctrlPointY = currentY + val[k + 3];
                            currentX += val[k + 4];
                            currentY += val[k + 5];
                            break;
                        case 'h':
                            toPath.rLineTo(val[k], 0.0f);
                            currentX += val[k];
                            break;
                        case 'l':
                            toPath.rLineTo(val[k], val[k + 1]);
                            currentX += val[k];
                            currentY += val[k + 1];
                            break;
                        case 'm':
                            currentX += val[k];
                            currentY += val[k + 1];
                            if (k > 0) {
                                toPath.rLineTo(val[k], val[k + 1]);
                            } else {
                                toPath.rMoveTo(val[k], val[k + 1]);
                                currentSegmentStartX = currentX;
                                currentSegmentStartY = currentY;
                            }
                            break;
                        case 'q':
                            toPath.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                            ctrlPointX = currentX + val[k];
                            ctrlPointY = currentY + val[k + 1];
                            currentX += val[k + 2];
                            currentY += val[k + 3];
                            break;
                        case 's': {
                            float reflectiveCtrlPointX = 0.0f;
                            float reflectiveCtrlPointY = 0.0f;
                            if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                                // Relative form of the reflection: with current (10,10) and
                                // control (5,8) the offset is (5,2), which lands on the same
                                // absolute point (15,12) as in the S case.
                                reflectiveCtrlPointX = currentX - ctrlPointX;
                                reflectiveCtrlPointY = currentY - ctrlPointY;
                            }
                            toPath.rCubicTo(reflectiveCtrlPointX, reflectiveCtrlPointY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                            ctrlPointX = currentX + val[k];
                            ctrlPointY = currentY + val[k + 1];
                            currentX += val[k + 2];
                            currentY += val[k + 3];
                            break;
                        }
                        case 't': {
                            float reflectiveCtrlPointX = 0.0f;
                            float reflectiveCtrlPointY = 0.0f;
                            if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                                reflectiveCtrlPointX = currentX - ctrlPointX;
                                reflectiveCtrlPointY = currentY - ctrlPointY;
                            }
                            toPath.rQuadTo(reflectiveCtrlPointX, reflectiveCtrlPointY, val[k], val[k + 1]);
                            // The control point is stored in absolute terms, as for the other
                            // commands, so the next t can mirror it.
                            ctrlPointX = currentX + reflectiveCtrlPointX;
                            ctrlPointY = currentY + reflectiveCtrlPointY;
                            currentX += val[k];
                            currentY += val[k + 1];
                            break;
                        }
                        case 'v':
                            toPath.rLineTo(0.0f, val[k]);
                            currentY += val[k];
                            break;
                        default:
                            break;
                    }
                    // Updated per group as well, so the second and later groups of one S or T
                    // segment mirror the control point of the group before them.
                    previousCmd = cmd;
                }
                current[0] = currentX;
                current[1] = currentY;
                current[2] = ctrlPointX;
                current[3] = ctrlPointY;
                current[4] = currentSegmentStartX;
                current[5] = currentSegmentStartY;
                previousCmd = segments[i].command;
            }
        }

        /**
         * Converts an SVG endpoint arc to center form. Both end points are rotated by -theta and
         * divided by the radii, which turns the ellipse into a unit circle; dsq is the squared
         * chord length there. disc = 1/dsq - 1/4 is the squared distance from the chord midpoint
         * to the center divided by dsq, so it is negative when the chord is longer than the
         * diameter of 2. Coincident end points draw nothing.
         */
        private static void drawSvgArc(Path path, float x0, float y0, float x1, float y1, float a, float b, float theta, boolean isMoreThanHalf, boolean isPositiveArc) {
            double thetaRadians;
            double cosTheta;
            double sinTheta;
            double x0p;
            double y0p;
            double x1p;
            double y1p;
            double dx;
            double dy;
            double xm;
            double ym;
            double disc;
            while (true) {
                // Convert both points into the unit-circle space of the ellipse.
                thetaRadians = Math.toRadians(theta);
                cosTheta = Math.cos(thetaRadians);
                sinTheta = Math.sin(thetaRadians);
                x0p = (x0 * cosTheta + y0 * sinTheta) / a;
                y0p = (-x0 * sinTheta + y0 * cosTheta) / b;
                x1p = (x1 * cosTheta + y1 * sinTheta) / a;
                y1p = (-x1 * sinTheta + y1 * cosTheta) / b;
                dx = x0p - x1p;
                dy = y0p - y1p;
                xm = (x0p + x1p) / 2.0;
                ym = (y0p + y1p) / 2.0;
                double dsq = dx * dx + dy * dy;
                if (dsq == 0.0) {
                    Log.w("PathParser", " Points are coincident");
                    return;
                }
                disc = 1.0 / dsq - 0.25;
                if (!(disc < 0.0)) {
                    break;
                }
                Log.w("PathParser", "Points are too far apart " + dsq);
                // Enlarge the radii until both points fit on the ellipse.
                float adjust = (float) (Math.sqrt(dsq) / 1.99999);
                a *= adjust;
                b *= adjust;
            }
            // The center lies on the chord's perpendicular bisector at offset s times (-dy, dx)
            // from the midpoint. When the large-arc and sweep flags are equal the other of the two
            // possible centers is taken, per the SVG rules.
            double s = Math.sqrt(disc);
            double sdx = dx * s;
            double sdy = dy * s;
            double cx;
            double cy;
            if (isMoreThanHalf == isPositiveArc) {
                cx = xm - sdy;
                cy = sdx + ym;
            } else {
                cx = sdy + xm;
                cy = ym - sdx;
            }
            // eta0 is the start angle on the unit circle and sweep the raw angular difference,
            // which is shifted by a full turn when its sign disagrees with the requested
            // direction: -π/2 with a positive arc becomes 3π/2.
            double eta0 = Math.atan2(y0p - cy, x0p - cx);
            double sweep = Math.atan2(y1p - cy, x1p - cx) - eta0;
            if (isPositiveArc != (sweep >= 0.0)) {
                if (sweep > 0.0) {
                    sweep -= 6.283185307179586;
                } else {
                    sweep += 6.283185307179586;
                }
            }
            // Scales the center back by the radii and rotates it by theta, giving its position in
            // path coordinates.
            cx *= a;
            cy = b * cy;
            appendArcCurves(path, cx * cosTheta - cy * sinTheta, cx * sinTheta + cosTheta * cy, a, b, x0, y0, thetaRadians, eta0, sweep);
        }

        // Approximates the elliptical arc with cubic Bezier segments of at most a quarter turn each.
        private static void appendArcCurves(Path path, double cx, double cy, double a, double b, double e1x, double e1y, double theta, double start, double sweep) {
            // The segment count is ceil(|4 * sweep / π|), so each curve spans at most π/4: a sweep
            // of π/2 gives 2 segments of π/4 each, and a zero sweep gives none and appends
            // nothing.
            int numSegments = (int) Math.ceil(Math.abs(4.0 * sweep / 3.141592653589793));
            double cosTheta = Math.cos(theta);
            double sinTheta = Math.sin(theta);
            double cosEta1 = Math.cos(start);
            double sinEta1 = Math.sin(start);
            // ep1 is the derivative of the ellipse point at the current angle, used as the tangent
            // direction for the first control point.
            double ep1x = -a * cosTheta * sinEta1 - b * sinTheta * cosEta1;
            double ep1y = cosEta1 * (b * cosTheta) + sinEta1 * (-a * sinTheta);
            double anglePerSegment = sweep / numSegments;
            double eta1 = start;
            for (int i = 0; i < numSegments; i++) {
                double eta2 = eta1 + anglePerSegment;
                double sinEta2 = Math.sin(eta2);
                double cosEta2 = Math.cos(eta2);
                double e2x = a * cosTheta * cosEta2 + cx - b * sinTheta * sinEta2;
                double e2y = b * cosTheta * sinEta2 + (a * sinTheta * cosEta2 + cy);
                double ep2x = -a * cosTheta * sinEta2 - b * sinTheta * cosEta2;
                double ep2y = cosEta2 * (b * cosTheta) + sinEta2 * (-a * sinTheta);
                double tanDiff2 = Math.tan((eta2 - eta1) / 2.0);
                // alpha is the tangent length factor that makes each cubic follow the ellipse
                // closely: the control points are e1 + alpha * ep1 and e2 - alpha * ep2.
                double alpha = (Math.sqrt(tanDiff2 * (3.0 * tanDiff2) + 4.0) - 1.0) * Math.sin(eta2 - eta1) / 3.0;
                // Coordinates are passed relative to e1 because the path's current point already
                // sits at e1: x0, y0 for the first piece, and the previous piece's end after that.
                path.rCubicTo((float) (ep1x * alpha + e1x) - (float) e1x, (float) (e1y + ep1y * alpha) - (float) e1y,
                        (float) (e2x - alpha * ep2x) - (float) e1x, (float) (e2y - alpha * ep2y) - (float) e1y,
                        (float) e2x - (float) e1x, (float) e2y - (float) e1y);
                // The end of this piece and its tangent become the start of the next, so the
                // pieces join smoothly.
                ep1x = ep2x;
                eta1 = eta2;
                e1y = e2y;
                e1x = e2x;
                ep1y = ep2y;
            }
        }
    }
}
