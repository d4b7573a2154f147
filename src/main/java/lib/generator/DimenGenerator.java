/*
 * Runs MakeUtils.makeAll once for each DimenTypes value, passing a base width of 375 and the
 * current working directory as the output path.
 */
package lib.generator;

import java.io.File;

import lib.constants.DimenTypes;
import lib.utils.MakeUtils;

/**
 * 生成各 DimenTypes 的尺寸文件
 */
public class DimenGenerator {

    public static final int WIDTH = 375;

    public static final int HEIGHT = 667;

    public static void main(String[] args) {
        //全部适配
        for (DimenTypes type : DimenTypes.values()) {
            MakeUtils.makeAll(WIDTH, type, new File("").getAbsolutePath());
        }
    }

}
