/*
 * Holds a static source-to-target string table for the app's language and looks strings up in it.
 * loadTranslations reads the table from a raw resource named by AppConfig's language code.
 * translate returns the key itself when the table is empty or has no entry for it.
 */
package fentario.mchatcore.util;

import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import fentario.mchatcore.AppConfig;
import fentario.mchatcore.CoreApp;

public final class Localizer
{
    private static final HashMap<String, String> translations;

    static
    {
        translations = new HashMap<String, String>();
    }

    /**
     * Reads one length-prefixed string: a big-endian int byte count, then that many bytes decoded
     * as UTF-8.
     */
    private static String readEntry(DataInputStream dis) throws IOException
    {
        int length = dis.readInt();
        byte[] data = new byte[length];
        dis.read(data, 0, data.length);
        return CommonUtils.decodeUtf8(data);
    }

    public static synchronized String translate(String key)
    {
        if (translations.size() == 0)
        {
            return key;
        }
        String tar = translations.get(key);
        return tar != null ? tar : key;
    }

    public static void loadTranslations()
    {
        DataInputStream dis = null;
        String locale = AppConfig.getLocale().getLanguage();
        // Old entries are cleared first, so English, an empty language or a missing resource all
        // leave translate returning keys unchanged.
        translations.clear();
        if (locale.length() == 0 || locale.equals(Locale.ENGLISH.getLanguage()))
        {
            translations.clear();
        }
        else
        {
            Resources res = CoreApp.getInstance().getResources();
            String pckg = CoreApp.getInstance().getPackageName();
            // getIdentifier returns 0 when no raw resource has this name, for example a language
            // code with no bundled file.
            int id = res.getIdentifier(locale, "raw", pckg);
            if (id > 0)
            {
                dis = new DataInputStream(res.openRawResource(id));
            }
            else
            {
                String message = "CAN NOT FIND TRANSLATION RESOURCE : " + locale;
            }
        }
        if (dis != null)
        {
            try
            {
                // The data is an entry count followed by that many source and target string pairs;
                // pairs read before a failure stay in the table.
                int entryCount = dis.readInt();
                for (int i = 0; i < entryCount; i++)
                {
                    String src = readEntry(dis);
                    String dest = readEntry(dis);
                    translations.put(src, dest);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if (dis != null)
                    {
                        dis.close();
                        dis = null;
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Runs after every load attempt, whether or not a table was read.
        AppConfig.initAppName();
    }
}
