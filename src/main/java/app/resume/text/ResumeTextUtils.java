/*
 * Static helpers that build resume text in StringBuffers and wrap matches in HTML font tags.
 */
package app.resume.text;

public class ResumeTextUtils {
    public static void appendIfPresent(final StringBuffer sb, final String p) {
        if (p != null && p.length() > 0) {
            // Every literal "null" substring is removed, so "abcnull" appends as "abc".
            sb.append(p.replace("null", ""));
        }
    }

    public static void appendPresentIfEmpty(final StringBuffer sb) {
        // StringBuffer.toString never returns null, so only the length check decides; a non-empty
        // buffer is left unchanged.
        if (sb.toString() == null || sb.toString().length() == 0) {
            sb.append("至今");
        }
    }

    public static String nonEmptyOrNull(final String p) {
        if (p == null || p.length() == 0) {
            return null;
        } else {
            return p;
        }
    }

    public static String highlight(final String source, final String regx, final String color) {
        final String target = "<font color=#" + color + ">" + regx + "</font>";
        // String.replace treats regx literally, not as a regex, and wraps every occurrence.
        return source.replace(regx, target);
    }
}
