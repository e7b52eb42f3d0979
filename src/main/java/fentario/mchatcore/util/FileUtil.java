/*
 * Wraps Android media-store queries, file copying, moving, deleting, reading and writing, and
 * content-type detection in static helpers that report failure through return values or printed
 * stack traces instead of exceptions. Writes funnel into writeBytesAppend: writeBytes overwrites,
 * while appendLog goes through the synchronized appendTimestampedLine and writeTextFile to append
 * a UTF-8 line. Deletes go through deleteFile, which hands directories to deleteRecursively.
 * detectContentType tries a stream guess, then a name guess, then the file suffix, each mapped
 * onto the nested TFileContentType enum, which pairs each constant with a MIME-like string and a
 * suffix.
 */
package fentario.mchatcore.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.nio.channels.FileChannel;

import fentario.mchatcore.CoreApp;

/**
 * Static helpers for media-store records, file copy, delete, read and write, and content-type
 * detection.
 */
public class FileUtil {

    /**
     * Every member is static, so an instance carries no state.
     */
    public FileUtil() {
    }

    // get last image id
    public static int getLastImageId(Context context) {
        final String[] imageColumns = { MediaStore.Images.Media._ID };
        // Descending order puts the highest, most recently inserted id first, so only the first
        // row needs to be read.
        final String imageOrderBy = MediaStore.Images.Media._ID + " DESC";
        ContentResolver mContentResolver = context.getContentResolver();

        Cursor imageCursor = null;
        // Stays 0 when the query finds no rows or throws, so callers cannot tell an empty store
        // from an error.
        int lastImageCursor = 0;
        try {
            // If query returns null, the moveToFirst call below throws NullPointerException, which
            // the catch turns into a 0 result.
            imageCursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, 
                    null, null, imageOrderBy);
            if (imageCursor.moveToFirst()) {
                int columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media._ID);
                    lastImageCursor = imageCursor.getInt(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (imageCursor != null) {
                imageCursor.close();
            }
        }
        
        return lastImageCursor;
    }
    /**
     * Joins each non-null frame's toString with a CRLF after it; a null array gives the text
     * "null" and an empty array gives an empty string.
     */
    public static String stackTraceToString(StackTraceElement[] stack) {
        StringBuilder sb = new StringBuilder();
        if (stack == null)
            sb.append("null");
        else {
            for (StackTraceElement element : stack){
                if (element != null) {
                    sb.append(element.toString());
                    sb.append("\r\n");
                }
            }
        }
        return sb.toString();
    }
    /**
     * delete the first image record newer than startId whose path matches filePath from mediastore
     */
    public static void deleteImageRecord(Context context, int startId, String filePath) {
        ContentResolver mContentResolver = context.getContentResolver();
        
        String[] columns = new String[] { MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN, 
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID };
        // Only rows with an id above startId are searched, so passing a value taken earlier from
        // getLastImageId limits the search to images added since then.
        String selection = MediaStore.Images.Media._ID + ">?";
        String[] selectionArgs = new String[] { Integer.toString(startId) };
        // Descending order means that if several new rows share filePath, the one with the highest
        // id is the one deleted.
        String sortOrder = MediaStore.Images.Media._ID + " DESC";

        Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, 
                selection, selectionArgs, sortOrder);

        try {
            // A null cursor makes this throw NullPointerException, which the catch below prints;
            // moveToNext starts before the first row, so the loop visits every row from the first.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int _Id  =cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    String _Path =  cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    Long longDateTaken =  cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN));
                    Long longSize =  cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                    // The stored path must equal filePath character for character; the match is
                    // removed by its _ID and the loop stops after that one delete.
                    if (_Path.contentEquals(filePath)) {
                        mContentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID+"=?", 
                                new String[]{Long.toString(_Id)}) ;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        
    }
    
    //scan file or dir
    static public void scanMediaFile(String filePath) {
        
        File file = new File(filePath);
        File scanfile[] = null;
        String []filepath = null;
        // For a directory only its immediate children are scanned, not nested subdirectories.
        if (file.isDirectory()) {
            scanfile = file.listFiles();
            filepath = new String[ scanfile.length ];
            for (int i = 0; i < scanfile.length; ++i)
            {
                filepath[ i ] = scanfile[ i ].getAbsolutePath();
            }
        } else {
            filepath = new String[]{filePath};
        }
          
        // Uses the application instance as context, with no MIME types and no completion callback,
        // so the caller is not told when scanning finishes.
        MediaScannerConnection.scanFile(CoreApp.getInstance(), filepath, null, null);
    }
    /**
     * copy file
     */
    public static boolean copyFile(File desFile, File targetFile) {
        boolean result = false;
        
        // desFile is read and targetFile is written; when both have the same path nothing is
        // opened and false is returned, so a file is not truncated onto itself.
        if (!desFile.getPath().equals(targetFile.getPath())) {
            FileInputStream targitFileStream = null;
            FileOutputStream desFileStream = null;
            FileChannel targetChannel = null;
            FileChannel desChannel = null;
            try {
                targitFileStream = new FileInputStream(desFile);
                targetChannel = targitFileStream.getChannel();
                desFileStream = new FileOutputStream(targetFile);
                desChannel = desFileStream.getChannel();

                long position = 0;
                long count = targetChannel.size();
                // transferTo may move fewer bytes than requested, so the loop resumes from the
                // advanced position until the whole size is copied; for a 10000-byte file a first
                // pass of 8192 leaves 1808 for the next. An empty file runs once with count 0 and
                // exits with result true.
                do {
                    position += targetChannel.transferTo(position, count - position, desChannel);
                } while (position < count);
                result = true;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each channel and stream is closed in its own try, so a failed close does not
                // stop the others from closing.
                if (targetChannel != null) {
                    try {
                        targetChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (desChannel != null) {
                    try {
                        desChannel.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (targitFileStream != null) {
                    try {
                        targitFileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (desFileStream != null) {
                    try {
                        desFileStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
        
        return result;
    }
    /**
     * Delete File or Recursively Delete Directory
     */
    private static boolean deleteRecursively(File file, boolean delDirRoot) {
        boolean result = false;
        
        // A plain file is deleted directly and its delete result returned; a null or missing file
        // returns false.
        if (file != null && file.isFile()) {
            result = file.delete();
        } else if (file != null && file.isDirectory()) {
            // listFiles returns null on an I/O error; a null or empty listing deletes the
            // directory directly.
            File[] dirs = file.listFiles();
            if (dirs == null || dirs.length == 0) {
                file.delete();
                result = true;
            }
            else {
                // Children are removed first because File.delete removes a directory only when it
                // is empty.
                for (File f : dirs) deleteRecursively(f, true);
                file.delete();
                result = true;
            }
        }
        return result;
    }
    /**
     * write file
     */
    public static boolean writeBytes(File file, byte[] data) {
        boolean result = false;
        // A null file short-circuits to false; append false makes the stream truncate any existing
        // content.
        result = file != null && writeBytesAppend(file, data, false);
        return result;
    }
    /*
     * Write a Byte[] into a file
     * return is ok or not
     */
    private static boolean writeBytesAppend(File file, byte[] data, boolean append) {
        boolean result = false;
        
        if (file != null) {
            FileOutputStream fos = null;
            try {
                // Null data returns true without opening or creating the file, while an empty
                // array still opens the stream, creating or truncating it.
                if (data != null) {
                    fos = new FileOutputStream(file, append);
                    fos.write(data);
                }
                result = true;
            }catch (Exception e) {
                e.printStackTrace();
            }finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return result;
    }
    /**
     * Renames src to dst, or copies and deletes it when a rename is not possible.
     */
    public static boolean moveFile(File src, File dst) {
        // renameTo can fail, for example across file systems, and then the copy is tried; the
        // short-circuit && deletes src only after copyFile reports success, so a failed copy
        // leaves the source in place.
        return src.renameTo(dst) || (copyFile(src, dst) && src.delete());
    }

    /**
     * append log line to file
     */
    static public boolean appendLog(String fileName, String content) {
        boolean result = false;
        
        if (!CommonUtils.isNullOrEmpty(fileName)) {
            // Null or empty names return false without touching the disk.
            result = appendTimestampedLine(fileName, content);
        }
        return result;
    }
    
    /**
     * append text to file as UTF-8
     */
    private static boolean writeTextFile(String fileName, String content, boolean bAppend) {
        boolean result = false;
        
        if (!CommonUtils.isNullOrEmpty(fileName)) {
            try {
                // Content is encoded as UTF-8 and handed to writeBytesAppend in append mode, so
                // each call adds to the end of an existing file or creates it.
                byte[] contentBytes = content.getBytes("UTF-8");
                result = writeBytesAppend(new File(fileName), contentBytes, true);
    
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        return result;
    }
    /**
     * read file data
     * @return file data, or null on failure
     */
    public static byte[] readBytes(File file) {
        
        byte[] result = null;

        if (file != null && file.exists()) {
            FileInputStream fis = null;
            try {
                // The buffer is sized to the whole file up front, cast to int, and filled in
                // chunks of at most 2048 bytes; a 5000-byte file reads 2048, 2048, then 904. An
                // empty file yields an empty array because the first read asks for zero bytes.
                result = new byte[(int) file.length()];
                fis = new FileInputStream(file);
                
                // read
                int read = fis.read(result, 0, Math.min(result.length, 2048));
                while (read < result.length) {
                    read += fis.read(result, read, Math.min(result.length - read, 2048));
                }
            }catch (Exception e) {
                e.printStackTrace();
                // Any exception discards the partly filled buffer so callers see null, the same as
                // for a null or missing file.
                result = null;
            }finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return result;
    }
    /**
     * delete file or folder
     */
    static public boolean deleteFile(File file) {
        
        // A path that does not exist counts as already deleted and returns true; something that is
        // neither file nor directory returns false.
        if (file.exists()) {
            if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                return deleteRecursively(file, true);
            } else {
                return false;
            }
        }
        return true;
    }
    /**
     * delete file or folder
     */
    static public boolean deletePath(String pathName) {
        boolean result = false;

        // A null or empty path returns false instead of being treated as already deleted.
        if (!CommonUtils.isNullOrEmpty(pathName)) {
            result = deleteFile(new File(pathName));
        }
        
        return result;
    }
    /**
     * append line to file
     */
    synchronized private static boolean appendTimestampedLine(String fileName, String lineItem){
        // The class lock held by this synchronized method keeps concurrent log lines from
        // interleaving; each line is the DateUtil.formatHms time text, then " : ", the content,
        // then CRLF.
        boolean result = false;
        
        if (!CommonUtils.isNullOrEmpty(fileName)) {
            String timeStr = null;
            timeStr = DateUtil.formatHms(System.currentTimeMillis());
            result = writeTextFile(fileName, timeStr + " : " + lineItem + "\r\n", true);
        }
        
        return result;
    }
    /**
     * is file exist or not
     */
    static public boolean fileExists(String fileName) {
        
        boolean result = false;
        
        if (!CommonUtils.isNullOrEmpty(fileName)) {
            File fileObj = new File(fileName);
            // isFile already implies existence, so directories and missing paths both return
            // false.
            if (fileObj.isFile()) {
                result = fileObj.exists();
            }
        }
        
        return result;
    }
    /**
     * Tries three sources in order and stops at the first that maps to a known constant: bytes
     * sniffed from the file, the MIME type guessed from the name, then the lowercased suffix; null
     * or empty names return EUnknown.
     */
    static public TFileContentType detectContentType(String fileName){
        TFileContentType result = TFileContentType.EUnknown;
        
        if (!CommonUtils.isNullOrEmpty(fileName)) {
            File fileObj = new File(fileName);
            if (fileObj.exists()) {
                FileInputStream fiStream = null;
                try {
                    fiStream = new FileInputStream(fileName);
                    // Any Throwable while opening or sniffing is printed and leaves EUnknown so
                    // the later stages still run; a null guess maps to EUnknown because
                    // parseFileContentTypeStr rejects empty input.
                    result = TFileContentType.parseFileContentTypeStr(URLConnection.guessContentTypeFromStream(fiStream));
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (null != fiStream) {
                        try {
                            fiStream.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (result == TFileContentType.EUnknown) {
                result = TFileContentType.parseFileContentTypeStr(URLConnection
                        .guessContentTypeFromName(fileName));
            }
            // Suffix matching covers types the platform name table does not know; for
            // "clip.MOZATGIF" the name guess is null, the suffix becomes ".mozatgif", and
            // parseFileSuffix returns EFentario_gif.
            if (result == TFileContentType.EUnknown) {
                String suffixStr = "";
                if (CommonUtils.isNullOrEmpty(fileName))
                    suffixStr="";
                // The suffix keeps its dot because every toFileSuffixStr value starts with one; a
                // name without a dot gives an empty suffix and stays EUnknown.
                int pointIndex = fileName.lastIndexOf(".");
                if (pointIndex == -1) {
                    suffixStr="";
                }else
                    suffixStr=fileName.substring(pointIndex, fileName.length()).toLowerCase();
                result = TFileContentType.parseFileSuffix(suffixStr);
            }
        }
        return result;
    }
    
    static public void createNoMediaFile(String fileName) {
        File target = new File(fileName);
        // check if target folder exist 
        if (target.isDirectory()) {
            // A separator is added unless the path already ends in "/", so "/data/media" and
            // "/data/media/" both give "/data/media/.nomedia".
            String destPathName = fileName +  (fileName.endsWith("/") ? "" : File.separator) + ".nomedia";
            // An existing marker is left as it is; otherwise a zero-length file is written, since
            // writeBytes with an empty array still creates the file.
            if (!fileExists(destPathName)) {
                // make file
                writeBytes(new File(destPathName), new byte[0]);
            }
        }
    }
    
    /**
     * Each constant carries an explicit code equal to its declaration position minus one, a
     * MIME-like string and a file suffix; the two parse methods map strings back to constants.
     */
    public enum TFileContentType {

        EUnknown(-1), EImage_jpeg(0), EImage_png(1), EImage_bmp(2), EApplication_pdf(3), EText_html(4), 
        EVideo_mp4(5),EVideo_3gp(6), EAudio_amr(7), EFentario_chat(8), EFentario_avatar(9),EFentario_dejasmiley(10), 
        EFentario_http_data(11), EFentario_log(12),EFentario_gif(13);

        /**
         * Returns the explicit code rather than ordinal(), so reordering constants would change
         * ordinals but not these codes.
         */
        final int getIntValue() {
            return mIntValue;
        }
        
        public final String toFileContentTypeStr() {
            String result = "";
            
            // The default branch cannot be reached while every constant has a case; EUnknown maps
            // to the empty string, which parseFileContentTypeStr never matches because it rejects
            // empty input first.
            switch (this) {
                case EUnknown : {
                    result = "";
                } break;
                case EImage_jpeg : {
                    result = "image/jpeg";
                } break;
                case EImage_png  : {
                    result = "image/png";
                } break;
                case EImage_bmp  : {
                    result = "image/bmp";
                } break;
                case EApplication_pdf : {
                    result = "application/pdf";
                } break;
                case EText_html: {
                    result = "text/html";
                }break;
                case EVideo_mp4: {
                    result = "video/mp4";
                }break;
                case EVideo_3gp: {
                    result = "video/3gpp";
                }break;
                case EAudio_amr: {
                    result = "audio/amr";
                }break;
                case EFentario_chat: {
                    result = "fentario/chat";
                }break;
                case EFentario_avatar: {
                    result = "fentario/avatar";
                }break;
                case EFentario_dejasmiley: {
                    result = "fentario/dejasmiley";
                }break;
                case EFentario_http_data: {
                    result = "fentario/httpdata";
                }break;
                case EFentario_log: {
                    result = "fentario/log";
                }break;
                case EFentario_gif: {
                    result = "fentario/gif";
                }break;
                default : {
                    result = "";
                }
            }
            
            return result;
        }
        
        public final String toFileSuffixStr() {
            String result = "";
            
            // Suffixes include the leading dot and are lowercase, matching how detectContentType
            // builds its suffix; HTML maps only to ".htm", so ".html" does not parse back to
            // EText_html.
            switch (this) {
                case EUnknown : {
                    result = "";
                } break;
                case EImage_jpeg : {
                    result = ".jpg";
                } break;
                case EImage_png  : {
                    result = ".png";
                } break;
                case EImage_bmp  : {
                    result = ".bmp";
                } break;
                case EApplication_pdf : {
                    result = ".pdf";
                } break;
                case EText_html: {
                    result= ".htm";
                }break;
                case EVideo_mp4: {
                    result= ".mp4";
                }break;
                case EVideo_3gp: {
                    result= ".3gp";
                }break;
                case EAudio_amr: {
                    result= ".amr";
                }break;
                case EFentario_chat: {
                    result = ".chh";
                }break;
                case EFentario_avatar: {
                    result = ".avt";
                }break;
                case EFentario_dejasmiley: {
                    result = ".ds";
                }break;
                case EFentario_http_data: {
                    result = ".bin";
                }break;
                case EFentario_log: {
                    result = ".log";
                }break;
                case EFentario_gif: {
                    result = ".mozatgif";
                }break;
                default : {
                    result = "";
                }
            }
            
            return result;
        }
         
        public static TFileContentType parseFileContentTypeStr(String aFileContentTypeStr) {
            TFileContentType result = EUnknown;
            
            if (!CommonUtils.isNullOrEmpty(aFileContentTypeStr)) {
                
                // Linear search in declaration order, returning the first constant whose string
                // equals the input exactly and case-sensitively; for "image/png" this gives
                // EImage_png.
                TFileContentType[] fileContentTypeArray = TFileContentType.values();
                for (TFileContentType item : fileContentTypeArray) {
                    if (aFileContentTypeStr.equals(item.toFileContentTypeStr())) {
                        result = item;
                        break;
                    }
                }
            }
            
            return result;
        }
        
        public static TFileContentType parseFileSuffix(String aFileSufixStr) {
            TFileContentType result = EUnknown;
            
            // Empty or null suffixes return EUnknown at once, so EUnknown's empty suffix is never
            // matched; otherwise the first exact match wins, for example ".3gp" gives EVideo_3gp.
            if (!CommonUtils.isNullOrEmpty(aFileSufixStr)) {
                
                TFileContentType[] fileContentTypeArray = TFileContentType.values();
                for (TFileContentType item : fileContentTypeArray) {
                    if (aFileSufixStr.equals(item.toFileSuffixStr())) {
                        result = item;
                        break;
                    }
                }
            }
            
            return result;
        }
        
        private TFileContentType(int aValue) {
            mIntValue = aValue;
        }
        
        /**
         * Set once in the constructor and read only through getIntValue.
         */
        private final int mIntValue;
    }
}
