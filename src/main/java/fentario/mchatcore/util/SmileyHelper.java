/*
 * Turns emoji characters and text smiley codes in a string into inline ImageSpans sized to the
 * text. loadEmojis fills the char-keyed bitmap table; loadSmileys cuts a strip image into named
 * smiley bitmaps and indexes the names by hash. Both must run first, because insertSmileyImages
 * returns null until both string arrays are set. Each entry point builds or reuses a Spannable,
 * marks single emoji chars, then scans for smiley codes with addSmileySpans.
 */
package fentario.mchatcore.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import fentario.mchatcore.CoreApp;
import fentario.mchatcore.model.sticker.EmojiObject;
import fentario.mchatcore.model.sticker.EmojiSetObject;
import fentario.rings.R;

public final class SmileyHelper
{
    private static Bitmap[] emojiBitmaps = null;
    private static String[] emojiUnicodes = null;
    /**
     * Keyed by the first char of each emoji's unicode string; every method here uses this table to
     * decide what counts as an emoji.
     */
    private static final SparseArray<Bitmap> smileyBitmaps = new SparseArray<Bitmap>();
    private static final SparseArray<EmojiObject> emojiObjects = new SparseArray<EmojiObject>();
    private static EmojiSetObject emojiSet;
    private static String[] smileyNames = null;
    private static final HashMap<String, Bitmap> smileyBitmapByName = new HashMap<String, Bitmap>();
    /**
     * Smiley names keyed by String.hashCode, so addSmileySpans can test substrings against them.
     */
    private static final SparseArray<String> smileyNameByHash = new SparseArray<String>();
    /**
     * Bounds on smiley name length, taken over all names in loadSmileys; they limit the substring
     * lengths addSmileySpans tries.
     */
    private static int maxSmileyLength = 0;
    private static int minSmileyLength = 100;

    private static Spannable insertSmileyImages(Spannable content, int size)
    {
        if (emojiUnicodes == null || smileyNames == null)
        {
            return null;
        }

        // Images are drawn at the text size plus five pixels; for example, a 40 px text size gives
        // 45 x 45 px images.
        int codeSize = size + 5;
        int l = content.length();

        for (int i = 0; i < l; i++)
        {
            char c = content.charAt(i);
            // Only single chars are looked up, so an emoji whose unicode string has more than one
            // char gets a span over its first char only.
            Integer index = smileyBitmaps.indexOfKey(c);
            if (index >= 0)
            {
                BitmapDrawable dr = new BitmapDrawable(CoreApp.getInstance().getResources(), smileyBitmaps.get(c));
                dr.setBounds(0, 0, codeSize, codeSize);
                ImageSpan subSpan = new ImageSpan((Drawable) dr);
                content.setSpan(subSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        addSmileySpans(content, codeSize);
        return content;
    }

    /**
     * Returns the shared table itself, so a caller's changes alter what every method here treats
     * as an emoji.
     */
    public static SparseArray<Bitmap> getSmileyBitmaps()
    {
        return smileyBitmaps;
    }

    public static CharSequence toSmileySpannable(String text, int textSize)
    {
        if (CommonUtils.isNullOrEmpty(text))
        {
            return null;
        }
        Spannable content = new SpannableString(text);
        return insertSmileyImages(content, textSize);
    }

    /**
     * Replaces each emoji char with "[Smiley]" and leaves text smiley codes as written; for
     * example, "hi " followed by one emoji char becomes "hi [Smiley]".
     */
    public static String toSmileyPlaceholders(String text)
    {
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (smileyBitmaps.indexOfKey(c) >= 0)
            {
                strBuilder.append("[Smiley]");
            }
            else
            {
                strBuilder.append(text.charAt(i));
            }
        }

        return strBuilder.toString();
    }

    public static void loadSmileys(Resources res)
    {
        // Names are paired with strip tiles by index, so the array order must match the tile order
        // from left to right.
        smileyNames = res.getStringArray(R.array.smiley);
        InputStream is = null;
        try
        {
            is = res.openRawResource(R.drawable.smiley);
            Bitmap bmp = android.support.pathutil.PathParser.PathSegment.decodeStreamSafe(is);
            int height = bmp.getHeight();
            // The strip is a row of square tiles as tall as the image; for example, a 600 x 30 px
            // image gives 20 tiles at x offsets 0, 30, 60 and so on.
            int smileCount = bmp.getWidth() / height;
            Bitmap[] smileyBitmaps = new Bitmap[smileCount];
            int index = 0;
            for (int i = 0; i < smileCount; i++)
            {
                smileyBitmaps[i] = Bitmap.createBitmap(bmp, index, 0, height, height);
                smileyBitmaps[i] = android.support.pathutil.PathParser.PathSegment.scaleBitmapToWidth(smileyBitmaps[i], res.getDimensionPixelSize(R.dimen.emoji_resize_width), true);
                index += height;
                smileyBitmapByName.put(smileyNames[i], smileyBitmaps[i]);
            }
            bmp.recycle();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                    is = null;
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        // Names with equal hash codes share one key, and the later name is kept.
        for (String smileyName : smileyNames)
        {
            int hashcode = smileyName.hashCode();
            smileyNameByHash.put(hashcode, smileyName);
            maxSmileyLength = smileyName.length() > maxSmileyLength ? smileyName.length() : maxSmileyLength;
            minSmileyLength = smileyName.length() < minSmileyLength ? smileyName.length() : minSmileyLength;
        }
    }

    public static void refreshSmileys(Editable content, int size)
    {
        // Removes every ImageSpan in the text, not only the ones added here, before drawing them
        // again at the new size.
        ImageSpan[] msgSpans = content.getSpans(0, content.toString().length(), ImageSpan.class);
        if (msgSpans != null)
        {
            int length = msgSpans.length;
            for (int i = 0; i < length; i++)
            {
                content.removeSpan((Object) msgSpans[i]);
            }
        }
        insertSmileyImages(content, size);
    }

    public static void setSmileyText(TextView target)
    {
        Spannable content = new SpannableString(target.getText());
        content = insertSmileyImages(content, (int) target.getTextSize());
        target.setText(content);
    }

    public static void loadEmojis(Resources res)
    {
        // emoji_filename and emoji_unicode_new are parallel arrays: file i gives the bitmap for
        // unicode string i.
        String[] emojiFiles = res.getStringArray(R.array.emoji_filename);
        emojiUnicodes = res.getStringArray(R.array.emoji_unicode_new);
        emojiBitmaps = new Bitmap[emojiFiles.length];
        emojiSet = new EmojiSetObject();
        String pkg = CoreApp.getInstance().getPackageName();

        for (int i = 0; i < emojiFiles.length; i++)
        {
            // A missing file gives id 0 and openRawResource then throws; only that entry is
            // skipped, which leaves its emojiBitmaps slot null and adds no table entries for it.
            int id = res.getIdentifier(emojiFiles[i], "raw", pkg);
            InputStream is = null;
            try
            {
                is = res.openRawResource(id);
                Bitmap bmp = android.support.pathutil.PathParser.PathSegment.decodeStreamSafe(is);

                emojiBitmaps[i] = android.support.pathutil.PathParser.PathSegment.scaleBitmapToWidth(bmp, res.getDimensionPixelSize(R.dimen.emoji_resize_width), true);

                char unicode = emojiUnicodes[i].charAt(0);
                smileyBitmaps.put(unicode, emojiBitmaps[i]);
                EmojiObject emojiObject = new EmojiObject(emojiUnicodes[i]);
                emojiSet.add(emojiObject);
                emojiObjects.put(unicode, emojiObject);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if (is != null)
                    {
                        is.close();
                        is = null;
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Finds text smiley codes that start with one of the trigger chars below and spans each one
     * with its bitmap. At each trigger it tries lengths from shortest to longest, capped by the
     * chars left, and takes the first substring whose hash is in smileyNameByHash, so a shorter
     * code wins over a longer one with the same start. For example, with names of length 2 to 3
     * and ":)" among them, "ok :)" matches at index 3 and is spanned from 3 to 5.
     */
    private static void addSmileySpans(Spannable content, int codeSize)
    {
        String cts = content.toString();
        int spanStartPos = 0;
        int spanCurrentPos = 0;

        int l = cts.length();
        for (spanCurrentPos = 0; spanCurrentPos < l; spanCurrentPos++)
        {
            // No name fits in the chars that remain, so scanning stops.
            if (minSmileyLength > l - spanCurrentPos)
            {
                break;
            }

            // Codes that start with any other char are never matched.
            if (cts.charAt(spanCurrentPos) == ':' || cts.charAt(spanCurrentPos) == ';' || cts.charAt(spanCurrentPos) == '(' || cts.charAt(spanCurrentPos) == '+'
                    || cts.charAt(spanCurrentPos) == '|'
                    || cts.charAt(spanCurrentPos) == '\\' || cts.charAt(spanCurrentPos) == '♀' || cts.charAt(spanCurrentPos) == '♂')
            {
                for (int textLength = minSmileyLength; textLength <= (l - spanCurrentPos > maxSmileyLength ? maxSmileyLength : l - spanCurrentPos); textLength++)
                {
                    int tagStart = spanCurrentPos;
                    int tagEnd = spanCurrentPos + textLength;
                    int _hashcode = cts.substring(spanCurrentPos, tagEnd).hashCode();
                    // A match is decided by hash code alone, and the span length comes from the
                    // stored name.
                    if (smileyNameByHash.indexOfKey(_hashcode) >= 0)
                    {
                        String smiley = smileyNameByHash.get(_hashcode);
                        BitmapDrawable dr = new BitmapDrawable(CoreApp.getInstance().getResources(), smileyBitmapByName.get(smileyNameByHash.get(_hashcode)));
                        dr.setBounds(0, 0, codeSize, codeSize);
                        ImageSpan span = new ImageSpan((Drawable) dr);
                        content.setSpan(span, tagStart, tagStart + smiley.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        if (spanCurrentPos - 1 > spanStartPos)
                        {
                            cts.substring(spanStartPos, spanCurrentPos);
                        }
                        spanStartPos = tagStart + smiley.length();
                        // Moves to the smiley's last char so the loop increment resumes right
                        // after it, and no later match overlaps it.
                        spanCurrentPos = tagStart + smiley.length() - 1;
                        break;
                    }
                }
            }
        }
        if (spanStartPos < l)
        {
            cts.substring(spanStartPos, l);
        }
    }

}
