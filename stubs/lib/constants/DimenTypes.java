// Stand-in for the ScreenMatch dimens generator's DimenTypes, which no registry serves: the
// smallest-width buckets DimenGenerator writes a dimens.xml for.
package lib.constants;

/**
 * Smallest-width buckets, each giving a values-sw&lt;N&gt;dp folder.
 */
public enum DimenTypes {
    DP_sw__320(320),
    DP_sw__360(360),
    DP_sw__384(384),
    DP_sw__392(392),
    DP_sw__400(400),
    DP_sw__410(410),
    DP_sw__411(411),
    DP_sw__480(480),
    DP_sw__533(533),
    DP_sw__592(592),
    DP_sw__600(600),
    DP_sw__640(640),
    DP_sw__662(662),
    DP_sw__720(720),
    DP_sw__768(768),
    DP_sw__800(800),
    DP_sw__811(811),
    DP_sw__820(820),
    DP_sw__960(960),
    DP_sw__961(961),
    DP_sw__1024(1024),
    DP_sw__1280(1280),
    DP_sw__1365(1365);

    private final int swWidthDp;

    DimenTypes(int swWidthDp) {
        this.swWidthDp = swWidthDp;
    }

    /** The smallest width in dp this bucket targets. */
    public int getSwWidthDp() {
        return swWidthDp;
    }
}
