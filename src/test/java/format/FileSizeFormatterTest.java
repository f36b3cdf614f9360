/*
 * Checks FileSizeFormatter.INSTANCE.format under Locale.US, then restores the previous default
 * locale so other tests keep theirs.
 */
package format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

/** Attachment sizes as the help-desk SDK lists them. */
public class FileSizeFormatterTest {

    @Test
    public void sizesUseTheLargestWholeUnit() {
        Locale locale = Locale.getDefault();
        // The US locale fixes the grouping comma and the decimal point.
        Locale.setDefault(Locale.US);
        try {
            // Zero prints with no unit.
            assertEquals("0", FileSizeFormatter.INSTANCE.format(0));
            assertEquals("1,023 B", FileSizeFormatter.INSTANCE.format(1023));
            // 1536 is 1.5 × 1024, so kB counts 1024 bytes.
            assertEquals("1.5 kB", FileSizeFormatter.INSTANCE.format(1536));
            assertEquals("5 MB", FileSizeFormatter.INSTANCE.format(5L * 1024 * 1024));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
