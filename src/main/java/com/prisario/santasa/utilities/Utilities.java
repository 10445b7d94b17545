/*
 * Static helpers that turn server date strings into epoch milliseconds or display text, build and
 * parse YouTube links, check connectivity, turn HTML into styled text, look up MIME types, style
 * prices and join strings. The class holds no shared mutable state. The date and regex helpers
 * build their own SimpleDateFormat or Pattern on each call, so the methods can be called in any
 * order. Parse failures are absorbed rather than thrown: the millis parsers return -1 and the
 * formatters return an empty string, so callers must check for those values. Null input is guarded
 * only in formatHtml and joinNonBlankStringArray.
 */
package com.prisario.santasa.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.webkit.MimeTypeMap;
import android.graphics.Color;
import android.graphics.Typeface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.JvmStatic;

import timber.log.Timber;

public class Utilities {

    public static final String YOUTUBE_LINK_START = "https://www.youtube.com/watch?v=";
    public static final String YOUTUBE_IMAGE_START_URL = "https://img.youtube.com/vi/";
    public static final String YOUTUBE_IMAGE_END_URL = "/hqdefault.jpg";


    /**
     * Parses timestamps such as "2020-01-02T03:04:05.678Z"; the Z marks UTC, so the formatter reads
     * them in UTC whatever the device time zone. Returns -1 on parse failure; null input is not
     * caught.
     */
    public static long DateToMillis(String str_date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = formatter.parse(str_date);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long bookingDateToMillis(String bookingDate) {
        // No time zone is set, so the date is read as midnight in the device zone. "2021-03-05"
        // gives the local start of that day, and the same string gives different millis on devices
        // in different zones. A null result and a ParseException both end in -1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            Date date = formatter.parse(bookingDate);
            if (date != null)
                return date.getTime();
        } catch (ParseException e) {
            Timber.e(e, "ParseException");
        }
        return -1;
    }

    public static long convertFeedTimeToMillis(String str_date) {
        // Date and time are both required and are read in the device zone. An ISO value with "T"
        // between date and time, as DateToMillis takes, does not match the literal space and
        // yields -1.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formatter.parse(str_date);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the thumbnail image url of a
     * YouTube video with the given id.
     */
    public static String youTubeImage(String id) {
        // The id is inserted as given between the two fixed parts, with no encoding or check.
        return YOUTUBE_IMAGE_START_URL + id + YOUTUBE_IMAGE_END_URL;
    }

    /**
     * Returns a generated YouTube link
     * on the id passed in the method.
     */
    public static String generateYouTubeLink(String id) {
        return YOUTUBE_LINK_START + id;
    }

    public static boolean isConnected(final Context context) {
        NetworkInfo networkInfo;
        // getActiveNetworkInfo gives null when no network is active, which yields false.
        // isConnectedOrConnecting also counts a network that is still connecting, so true does not
        // mean data can flow yet.
        networkInfo = ((ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public static String buildAppointmentMessage(String dateStr, String timeStr) {
        StringBuilder sb = new StringBuilder();
        // In an English locale, "2021-03-05" with "10:30 AM" gives "Your appointment will be on
        // Fri, 5 Mar 21 at 10:30 AM". If the date fails to parse, the converted part is empty.
        sb.append("Your appointment will be on ")
                .append(convertDateFormat(dateStr))
                .append(" at ")
                .append(timeStr);
        return sb.toString();
    }

    public static String convertDateFormat(String rawDate) {
        // Day and month names come from the device locale. Parsing reads only the leading
        // "yyyy-MM-dd", so trailing text such as a time is ignored. The default lenient mode rolls
        // out-of-range fields, so "2021-02-30" is shown as 2 Mar 21.
        SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("EEE, d MMM yy");

        String convertedDate = "";
        try {
            Date date = simpleDateFormatOld.parse(rawDate);
            convertedDate = simpleDateFormatNew.format(date);
        } catch (ParseException e) {
            Timber.e(e, "ParseException");
        }

        return convertedDate;
    }

    public static String formatDob(String rawDob) {
        // For example "1990-07-15" becomes "15/07/90". The two-digit year drops the century, and a
        // failed parse returns "".
        SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("dd/MM/yy");

        String convertedDob = "";
        try {
            Date date = simpleDateFormatOld.parse(rawDob);
            convertedDob = simpleDateFormatNew.format(date);
        } catch (ParseException e) {
            Timber.e(e, "ParseException");
        }
        return convertedDob;
    }

    public static String formatDate(String rawDate) {
        // The input must include the time: "2021-03-05 14:20:00" becomes "05/03/21", while
        // "2021-03-05" alone fails and returns "".
        SimpleDateFormat simpleDateFormatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormatNew = new SimpleDateFormat("dd/MM/yy");

        String convertedDate = "";
        try {
            Date date = simpleDateFormatOld.parse(rawDate);
            convertedDate = simpleDateFormatNew.format(date);
        } catch (ParseException e) {
            Timber.e(e, "ParseException");
        }
        return convertedDate;
    }

    public static String getCurrentDate() {
        // The date is taken in the device zone. Calendar.MONTH counts from 0, hence the +1. Parts
        // are not zero-padded, so 5 March 2021 gives "2021-3-5" rather than "2021-03-05".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day);
    }

    public static String extractVideoId(String videoUrl) {

        String videoId = null;

        // The leading ".*" is greedy, so the last marker in the URL wins. The id is everything
        // after that marker up to the first '#', '&' or '?': for "watch?v=abc123&t=5" the result
        // is "abc123".
        String regex = ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*";

        Pattern compiledPattern = Pattern.compile(regex);
        Matcher matcher = compiledPattern.matcher(videoUrl); //url is youtube url for which you want to extract the id.
        // matches() has to cover the whole input. With no marker present the result stays null,
        // and a marker at the very end gives an empty id.
        if (matcher.matches()) {
            videoId = matcher.group(1);
        }

        return videoId;
    }

    public static CharSequence formatHtml(String html) {
        CharSequence formattedHtml;

        if (html == null) return new SpannableString("");

        // From API 24 the flags form is used. FROM_HTML_MODE_LEGACY keeps the block spacing of the
        // one-argument call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formattedHtml = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            formattedHtml = Html.fromHtml(html);
        }

        // Paragraph and block tags leave newlines at the end of the result. They are cut here so
        // the text shows no blank space below it.
        return noTrailingwhiteLines(new SpannableString(formattedHtml));
    }

    /**
     * Trim the trailing newlines.
     */
    private static CharSequence noTrailingwhiteLines(CharSequence text) {
        // Only '\n' is removed, one character per pass. A trailing space or '\r' stops the loop,
        // and input made only of newlines becomes empty.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text = text.subSequence(0, text.length() - 1);
        }
        return text;
    }

    public static String getMimeType(String url) {
        String type = null;
        // For "report.pdf" the extension is "pdf" and the result is "application/pdf". An
        // extension the map does not know gives null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static SpannableStringBuilder prettifyPrice(String mrp, String discount) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        boolean isDiscounted = false;

        // discount is trimmed only for this check and is appended untrimmed below. A null discount
        // throws here.
        if (!TextUtils.isEmpty(discount.trim())) isDiscounted = true;

        if (isDiscounted) {


            spanBuilder.append("₹");
            spanBuilder.append(discount);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // EXCLUSIVE_EXCLUSIVE spans do not grow over text appended after their end, so the
            // space and the MRP added later are neither bold nor black.
            spanBuilder.setSpan(styleSpan, 0, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            spanBuilder.setSpan(foregroundColorSpan, 0, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spanBuilder.append(" ");

            spanBuilder.append("₹");
            spanBuilder.append(mrp);
            // With discount "450" and mrp "500", "₹450" fills indexes 0 to 3, the space is at 4
            // and the second "₹" at 5, which is 3+1+1. The strikethrough therefore covers exactly
            // "₹500".
            spanBuilder.setSpan(new StrikethroughSpan(), (discount.length() + 1 + 1), spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spanBuilder.append("₹");
            spanBuilder.append(mrp);

            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spanBuilder.setSpan(styleSpan, 0, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // In this branch discount is blank, so black is applied over the whole bold price.
            if (TextUtils.isEmpty(discount.trim())) {
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
                spanBuilder.setSpan(foregroundColorSpan, 0, spanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanBuilder;
    }

    @JvmStatic
    static public String joinNonBlankStringArray(ArrayList<String> stringsToJoin, String delimiter) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or blank entries are skipped and kept entries are appended untrimmed, each followed
        // by the delimiter. For ["a", "", null, "b"] with ", " the builder holds "a, b, ", and the
        // last delimiter is cut below to give "a, b".
        if (stringsToJoin != null && stringsToJoin.size() > 0) {
            for (final String s : stringsToJoin) {
                if (s == null || s.trim().isEmpty()) continue;
                stringBuilder.append(s).append(delimiter);
            }
        }

        // A null or empty list, or one with only blank entries, returns "" here. Otherwise the
        // substring below would get a negative end index.
        if (stringBuilder.length() < 1) {
            return "";
        }

        // The joined result is also logged at error level on every non-empty call.
        Timber.e("%s", stringBuilder.substring(0, stringBuilder.length() - delimiter.length()));

        return stringBuilder.substring(0, stringBuilder.length() - delimiter.length());
    }

}
