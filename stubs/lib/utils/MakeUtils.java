// Stand-in for the ScreenMatch dimens generator's MakeUtils, which no registry serves: writes one
// scaled dimens.xml per smallest-width bucket.
package lib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import lib.constants.DimenTypes;

/**
 * Writes &lt;resRootPath&gt;/app/src/main/res/values-sw&lt;N&gt;dp/dimens.xml with dp_1..dp_&lt;designWidth&gt;
 * and sp_6..sp_48, each value scaled by N / designWidth and written with two decimals.
 */
public class MakeUtils {

    private static final int SP_MIN = 6;
    private static final int SP_MAX = 48;

    public static void makeAll(int designWidth, DimenTypes type, String resRootPath) {
        int sw = type.getSwWidthDp();
        float scale = sw / (float) designWidth;
        File dir = new File(resRootPath, "app/src/main/res/values-sw" + sw + "dp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (int i = 1; i <= designWidth; i++) {
            xml.append(line("dp_" + i, i * scale, "dp"));
        }
        for (int i = SP_MIN; i <= SP_MAX; i++) {
            xml.append(line("sp_" + i, i * scale, "sp"));
        }
        xml.append("</resources>\n");
        File out = new File(dir, "dimens.xml");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8)) {
            writer.write(xml.toString());
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + out, e);
        }
    }

    private static String line(String name, float value, String unit) {
        return String.format(Locale.US, "    <dimen name=\"%s\">%.2f%s</dimen>\n", name, value, unit);
    }
}
