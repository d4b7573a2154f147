/*
 * Builds the hex command strings written to a BLE device and formats dates for them. Each builder
 * wraps a payload in the 55AA header with a command byte and, in most cases, a 0D0A tail. The UUID
 * strings name the service and characteristics used for writing and notifications, plus standard
 * device information characteristics. A lazily created shared instance exposes the builders, while
 * the formatting and encoding helpers are static.
 */
package com.telvedor.lib_base.ble;

import com.telvedor.lib_base.config.ConstantUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 写指令
 */
public class WriteBleCodeUtil {

    public static final String TAG = "WriteBleCodeUtil";

    public static WriteBleCodeUtil instance;
    // writeCharacteristicUuid
    public static String WRITE_CHARACTERISTIC_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static String NOTIFY_CHARACTERISTIC_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    public static String SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Standard Bluetooth Device Information service; the three 16-bit characteristics below sit on
     * the same base UUID.
     */
    public static String DEVICE_INFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    public static String MANUFACTURER_NAME_UUID = "00002a29-0000-1000-8000-00805f9b34fb";

    public static String HARDWARE_REVISION_UUID = "00002a27-0000-1000-8000-00805f9b34fb";
    public static String FIRMWARE_REVISION_UUID = "00002a26-0000-1000-8000-00805f9b34fb";


    public static String padWithZeros(String str, int length) {
        int currentLength = str.length();

        // Appends zeros on the right until the length is reached, so ("1A", 4) gives "1A00"; a
        // string that is already long enough is only upper-cased.
        while (currentLength < length) {
            str = new StringBuffer().append(str).append("0").toString();
            currentLength = str.length();
        }
        return String.format(str).toUpperCase();
    }

    public static Date parseDateTime(String val) throws ParseException {
        // Parsed in the default time zone; text that does not match the pattern throws
        // ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.parse(val);
    }

    public static String formatCurrentTime(String timeZoneStr) {
        return formatDate(Calendar.getInstance().getTime(), timeZoneStr);
    }

    public static String formatDate(Date date, String timeZoneStr) {
        // An unknown zone ID makes TimeZone.getTimeZone fall back to GMT.
        TimeZone timeZone = TimeZone.getTimeZone(timeZoneStr);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formats in the requested time zone without changing the JVM-wide default.
        sdf.setTimeZone(timeZone);
        return sdf.format(date);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WriteBleCodeUtil getInstance() {
        if (instance == null) {
            instance = new WriteBleCodeUtil();
        }
        return instance;
    }

    public static String encodeDeviceCode(String hexacode) {
        // Splits the first ten characters into five hex pairs and joins the hexToPaddedDecimal
        // result of each. Input of exactly ten characters also gets a 00 prefix, and input shorter
        // than ten throws StringIndexOutOfBoundsException.
        return hexacode.length() == 10 ?
                "00" + TranDataKt.hexToPaddedDecimal(hexacode.substring(0, 2)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(2, 4)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(4, 6)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(6, 8)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(8, 10))
                :
                TranDataKt.hexToPaddedDecimal(hexacode.substring(0, 2)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(2, 4)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(4, 6)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(6, 8)) + TranDataKt.hexToPaddedDecimal(hexacode.substring(8, 10));
    }

    /**
     * 生成由6个随机字节拼成的16进制字符串
     *
     * @return 随机16进制字符串
     */
    public String randomHexString() {
        new ArrayList<>();
        int loop = 6;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < loop; i++) {
            // Values run from 0 to 254 and are not zero-padded, so each step adds one or two hex
            // digits.
            sb.append(Integer.toHexString(((int) (Math.random() * 255))));
        }
        return sb.toString();
    }

    /**
     * 时间同步
     *
     * @return 同步时间包
     */
    public String buildTimeSyncCommand(int timezoneIndex) {
        StringBuilder timeSyncCommand = new StringBuilder();

        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Adding the raw offset turns UTC millis into local wall-clock time, leaving out daylight
        // saving; at UTC+8, for example, this adds 28,800,000 ms.
        int rawOffset = calendar.getTimeZone().getRawOffset();
        long timeInMillis = calendar.getTimeInMillis() + rawOffset;
        String timestamp = Integer.toHexString((int) (timeInMillis / 1000));

        // Index 0 sends 00 after the 03 command byte; any other index sends 01.
        if (timezoneIndex == 0) {
            timeSyncCommand.append("55AA030000").append(timestamp).append("0D0A");
        } else {
            timeSyncCommand.append("55AA030100").append(timestamp).append("0D0A");
        }
        return timeSyncCommand.toString();
    }

    /**
     * 设置数据包大小
     */
    public String buildCommand04(String packetSize) {
        // A packet size of 2 from ConstantUtil selects a 000000 tail instead of 0D0A.
        if (ConstantUtil.INSTANCE.getPacketSize() == 2) {
            return "55AA04" + packetSize + "000000";
        } else {
            return "55AA04" + packetSize + "0D0A";
        }
    }

    /**
     * 构建00指令
     */
    public String buildCommand00(String data) {
        // The data string goes in as-is between the 55AA0000 prefix and the 0D0A tail, with no
        // length or check byte added.
        return "55AA0000" + data + "0D0A";
    }
}
