/*
 * Static helpers that turn timestamps and durations into strings and check or clean email
 * addresses and file names. No state is shared between calls, and each formatter is created inside
 * its method. The empty @Inject constructor lets the injector build the singleton.
 * removeIllegalChars calls isValidFileName to decide whether any cleaning is needed.
 */
package com.garlator.wanjiandroid.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.log4j.Logger;

@Singleton
public class FormatHelper {
    private static final Logger LOG = Logger.getLogger("FormatHelper");
    public static final String ILLEGAL_FILE_CHARS = "&' / \\ : * ? \" < > |";

    @Inject
    public FormatHelper() {
    }

    /**
     * A fresh SimpleDateFormat per call keeps the non-thread-safe formatter unshared; output uses
     * the device default time zone.
     */
    private static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
    }

    private static String formatDate(final long time) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(new Date(time));
    }

    public static boolean isValidEmail(final String string) {
        return string.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    private static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
    }

    private static String formatDateTime(final long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(time));
    }

    /**
     * Both checks are substring tests: any ASCII character from the class, or any entry of the
     * second list, anywhere in the name rejects it.
     */
    private static boolean isValidFileName(final String fileName) {
        final Pattern p = Pattern.compile("[&‘'/\\\\:*?\"<>|]");
        final Matcher m = p.matcher(fileName);
        if (m.find()) {
            return false;
        }
        final String illegalCharacters[] = {"﹠", "〈", "〉", "‘", "’", "∶", "？", "“", "”", "\ufe68"};
        for (int i = 0; i < illegalCharacters.length; i++) {
            if (fileName.contains(illegalCharacters[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hours are dropped by the first modulo: 3,725,000 ms gives minutes 125,000 / 60,000 = 2 and
     * seconds 5,000 / 1,000 = 5, so "02:05".
     */
    private static String formatDuration(final long duration) {
        final long minutes = duration % (60 * 60 * 1000) / (60 * 1000);
        final long seconds = duration % (60 * 1000) / 1000;

        final StringBuilder sb = new StringBuilder();
        sb.append(minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes));
        sb.append(":");
        sb.append(seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
        return sb.toString();
    }

    private static boolean isPlainText(final String string) {
        final String illegalCharacters[] = {"﹠", "〈", "〉", "‘", "’", "∶", "？", "“", "”", "\ufe68"};
        for (int i = 0; i < illegalCharacters.length; i++) {
            if (string.contains(illegalCharacters[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the narrower class here is stripped, so &, the apostrophe and the second-list
     * characters survive: "a:b&c" becomes "ab&c". The matcher keeps scanning the unmodified input.
     */
    private static String removeIllegalChars(String string) {
        if (!isValidFileName(string)) {
            final Pattern p = Pattern.compile("[\\\\/:*?\"<>|]");
            final Matcher m = p.matcher(string);
            if (m.find()) {
                do {
                    // literal replacement: the matched characters are regex metacharacters
                    string = string.replace(m.group(), "");
                } while (m.find());
            }
        }
        return string;
    }

    /**
     * Returns the text before the first @; with no @, indexOf gives -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    private static String getEmailUsername(final String email) {
        return email.substring(0, email.indexOf("@"));
    }
}
