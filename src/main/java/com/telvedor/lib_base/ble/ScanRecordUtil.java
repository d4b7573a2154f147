/*
 * Turns a raw Bluetooth LE advertising payload into its parts: flags, service UUIDs, local name,
 * TX power, service data and manufacturer data. parseFromBytes walks the payload one
 * length-type-data structure at a time and copies slices with extractBytes. It turns UUID bytes
 * into ParcelUuid values through parseServiceUuids and parseUuid, then hands everything to the
 * constructor. The resulting object only stores what it was given and exposes it through getters
 * and toString. The static helpers bytesToHex and byteToBitString format bytes for display.
 */
package com.telvedor.lib_base.ble;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.ParcelUuid;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ScanRecordUtil {
    public static final String TAG = "ScanRecordUtil";


    // 存放解析完成的结果
    @Nullable
    public final List<ParcelUuid> serviceUuids;
    /**
     * Keyed by the 16-bit manufacturer ID read little-endian from the first two data bytes; a
     * repeated ID keeps only the last field's bytes.
     */
    public final SparseArray<byte[]> manufacturerData;
    /**
     * Keyed by the 16-bit UUID at the start of each service data field, expanded with BASE_UUID;
     * parseFromBytes builds it as an ArrayMap.
     */
    public final Map<ParcelUuid, byte[]> serviceData;
    /**
     * Null when the payload carries no local name field.
     */
    public final String deviceName;
    /**
     * Set to -1 when no flags field was parsed, otherwise holds the first flags byte as 0 to 255.
     */
    public final int advertiseFlags;
    /**
     * Set to Integer.MIN_VALUE when absent; otherwise holds the signed byte value, so 0xF4 reads
     * as -12.
     */
    public final int txPowerLevel;

    // 原始数据
    public final byte[] rawBytes;

    /**
     * Indexed by a nibble value 0 to 15 to get its hex digit.
     */
    public static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

    // 字节数组转16进制字符串
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF makes the byte unsigned; without it a negative byte would shift to
            // an out-of-range index. For 0xAF (-81), v is 175, 175 >>> 4 is 10 giving 'A', and 175
            // & 0x0F is 15 giving 'F'.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }

        return new String(hexChars);
    }


    /**
     * 广播数据类型
     */
    public static final int FLAGS_TYPE = 0x01;
    /**
     * AD type codes that parseFromBytes switches on; each partial and complete list type pair is
     * handled the same way.
     */
    public static final int UUID16_PARTIAL_TYPE = 0x02;// 16bit uuid数据
    public static final int UUID16_COMPLETE_TYPE = 0x03;
    public static final int UUID32_PARTIAL_TYPE = 0x04; // 32bit uuid数据
    public static final int UUID32_COMPLETE_TYPE = 0x05;
    public static final int UUID128_PARTIAL_TYPE = 0x06;// 128bit uuid数据
    public static final int UUID128_COMPLETE_TYPE = 0x07;
    public static final int LOCAL_NAME_SHORT_TYPE = 0x08;// local name简写
    public static final int LOCAL_NAME_COMPLETE_TYPE = 0x09;// local name全称
    public static final int TX_POWER_LEVEL_TYPE = 0x0A;// 发射功率
    public static final int SERVICE_DATA_TYPE = 0x16; // service数据
    public static final int MANUFACTURER_DATA_TYPE = 0xFF;// 厂商自定义数据

    // 基本的uuid
    public static final ParcelUuid BASE_UUID =
            ParcelUuid.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Stores the given references as they are, with no copying or checks; parseFromBytes passes a
     * null serviceUuids when the payload listed none.
     */
    public ScanRecordUtil(List<ParcelUuid> serviceUuids, SparseArray<byte[]> manufacturerData,
                           Map<ParcelUuid, byte[]> serviceData, int advertiseFlags, int txPowerLevel,
                           String localName, byte[] rawBytes) {

        this.serviceUuids = serviceUuids;
        this.manufacturerData = manufacturerData;
        this.serviceData = serviceData;
        this.deviceName = localName;
        this.advertiseFlags = advertiseFlags;
        this.txPowerLevel = txPowerLevel;
        this.rawBytes = rawBytes;
    }

    // 从广播数据中提取指定范围的字节
    public static byte[] extractBytes(byte[] scanRecord, int start, int length) {
        // Throws an index or negative-size exception when start and length run past the array or
        // length is negative; parseFromBytes relies on that to stop on a truncated field.
        byte[] bytes = new byte[length];
        System.arraycopy(scanRecord, start, bytes, 0, length);
        return bytes;
    }

    /**
     * 广播数据解析：每个字段由 [长度，类型，数据] 组成
     *
     * @param scanRecord
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        // Null input gives a null result rather than an empty record.
        if (scanRecord == null) {
            return null;
        }

        int currentPos = 0;
        // The sentinels -1 here and Integer.MIN_VALUE for TX power mark fields that never appear
        // in the payload.
        int advertiseFlag = -1;
        List<ParcelUuid> serviceUuids = new ArrayList<ParcelUuid>();
        String localName = null;
        int txPowerLevel = Integer.MIN_VALUE;

        SparseArray<byte[]> manufacturerData = new SparseArray<byte[]>();
        Map<ParcelUuid, byte[]> serviceData = new ArrayMap<ParcelUuid, byte[]>();

        try {
            while (currentPos < scanRecord.length) {
                // Each structure begins with an unsigned length byte that counts the type byte
                // plus the data, so 02 01 06 is a flags field whose data is the single byte 06.
                int length = scanRecord[currentPos++] & 0xFF;
                // 长度为0表示读取结束
                if (length == 0) {
                    break;
                }
                // 长度包含类型字节，所以数据长度需要-1
                int dataLength = length - 1;
                // Reading the type advances currentPos, so from here it points at the first data
                // byte.
                int fieldType = scanRecord[currentPos++] & 0xFF;

                switch (fieldType) {
                    case FLAGS_TYPE:
                        // Only the first data byte is kept; for 02 01 06, advertiseFlag becomes 6.
                        advertiseFlag = scanRecord[currentPos] & 0xFF;
                        break;
                    case UUID16_PARTIAL_TYPE:
                    case UUID16_COMPLETE_TYPE:
                        // Each UUID here is 2 bytes wide; the field 03 03 0A 18 yields one UUID,
                        // 0x180A, because the value is little-endian.
                        parseServiceUuids(scanRecord, currentPos, dataLength, 2, serviceUuids);
                        break;
                    case UUID32_PARTIAL_TYPE:
                    case UUID32_COMPLETE_TYPE:
                        parseServiceUuids(scanRecord, currentPos, dataLength, 4, serviceUuids);
                        break;
                    case UUID128_PARTIAL_TYPE:
                    case UUID128_COMPLETE_TYPE:
                        parseServiceUuids(scanRecord, currentPos, dataLength, 16, serviceUuids);
                        break;
                    case LOCAL_NAME_SHORT_TYPE:
                    case LOCAL_NAME_COMPLETE_TYPE:
                        // Decoded with the platform default charset; a later name field, short or
                        // complete, replaces an earlier one.
                        localName = new String(extractBytes(scanRecord, currentPos, dataLength));
                        break;
                    case TX_POWER_LEVEL_TYPE:
                        // No 0xFF mask here, so the value keeps its sign as transmitted.
                        txPowerLevel = scanRecord[currentPos];
                        break;
                    case SERVICE_DATA_TYPE:
                        // service数据: a 16-bit UUID, then the data
                        ParcelUuid serviceUuid = parseUuid(extractBytes(scanRecord, currentPos, 2));
                        // The data is whatever follows the two UUID bytes; a field whose length
                        // byte is 3 leaves dataLength 2 and stores an empty array.
                        byte[] serviceDataArray = extractBytes(scanRecord, currentPos + 2, dataLength - 2);
                        serviceData.put(serviceUuid, serviceDataArray);
                        break;
                    case MANUFACTURER_DATA_TYPE:
                        // 厂商自定义
                        int manufacturerId = ((scanRecord[currentPos + 1] & 0xFF) << 8) + (scanRecord[currentPos] & 0xFF);
                        byte[] manufacturerDataArray = extractBytes(scanRecord, currentPos + 2, dataLength - 2);
                        manufacturerData.put(manufacturerId, manufacturerDataArray);
                        break;
                    // Unknown types are skipped by the position update that follows the switch.
                    default:
                        break;
                }
                // 将位置指向下一个字段
                currentPos += dataLength;
            }
            // An empty UUID list is stored as null, so getServiceUuids returns null instead of an
            // empty list.
            return new ScanRecordUtil((serviceUuids.isEmpty() ? null : serviceUuids), manufacturerData, serviceData,
                    advertiseFlag, txPowerLevel, localName, scanRecord);
        } catch (Exception e) {
            // A malformed field ends the parse; the fields read before it are kept.
            return new ScanRecordUtil((serviceUuids.isEmpty() ? null : serviceUuids), manufacturerData, serviceData,
                    advertiseFlag, txPowerLevel, localName, scanRecord);
        }
    }

    /**
     * 解析uuid方法：将字节转成uuid并加入列表
     *
     * @param scanRecord
     * @param currentPos
     * @param dataLength
     * @param uuidBytes
     * @param serviceUuids
     * @return
     */
    public static int parseServiceUuids(byte[] scanRecord, int currentPos, int dataLength, int uuidBytes,
                                         List<ParcelUuid> serviceUuids) {
        // Consumes dataLength in steps of uuidBytes, so 4 bytes at width 2 add two UUIDs. It
        // returns the position just past the last UUID read, while parseFromBytes advances by
        // dataLength itself.
        while (dataLength > 0) {
            byte[] uuidBytes1 = extractBytes(scanRecord, currentPos, uuidBytes);
            serviceUuids.add(parseUuid(uuidBytes1));
            dataLength -= uuidBytes;
            currentPos += uuidBytes;
        }
        return currentPos;
    }

    // 解析UUID方法：只接受16、32、128位（2、4、16字节）
    public static ParcelUuid parseUuid(byte[] uuidBytes) {
        if (uuidBytes == null) {
            throw new IllegalArgumentException("uuidBytes cannot be null");
        }
        int length = uuidBytes.length;
        // Only the three Bluetooth UUID widths are accepted; any other length throws
        // IllegalArgumentException.
        if (length != 2 && length != 4
                && length != 16) {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }

        // 128时候是原始的uuid，16或32的时候要转换。
        if (length == 16) {
            // 128-bit UUIDs arrive least-significant byte first. Reading little-endian longs, with
            // bytes 8 to 15 as msb and bytes 0 to 7 as lsb, reverses the whole 16-byte order.
            ByteBuffer buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN);
            long msb = buf.getLong(8);
            long lsb = buf.getLong(0);
            return new ParcelUuid(new UUID(msb, lsb));
        }

        long shortUuid;
        if (length == 2) {
            // Short UUIDs are also little-endian: bytes 0A 18 give 0x180A.
            shortUuid = uuidBytes[0] & 255;
            shortUuid += (uuidBytes[1] & 255) << 8;
        } else {
            shortUuid = uuidBytes[0] & 255;
            shortUuid += (uuidBytes[1] & 255) << 8;
            shortUuid += (uuidBytes[2] & 255) << 16;
            shortUuid += (uuidBytes[3] & 255) << 24;
        }

        // The short value goes into bits 32 to 63 of the base UUID's high half: 0x180A << 32 plus
        // 0x1000 gives 0000180a-0000-1000-8000-00805f9b34fb.
        long msb = BASE_UUID.getUuid().getMostSignificantBits() + (shortUuid << 32);
        long lsb = BASE_UUID.getUuid().getLeastSignificantBits();
        return new ParcelUuid(new UUID(msb, lsb));
    }

    // 厂商自定义数据转字符串
    public static String manufacturerDataToString(SparseArray<byte[]> manufacturerData) {
        // Returns "null" or "{}" for missing or empty input; otherwise each entry is written as
        // key=[bytes] using Arrays.toString, in SparseArray key order.
        if (manufacturerData == null) {
            return "null";
        } else if (manufacturerData.size() == 0) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('{');

            for (int i = 0; i < manufacturerData.size(); ++i) {
                sb.append(manufacturerData.keyAt(i));
                sb.append("=");
                sb.append(Arrays.toString((byte[]) manufacturerData.valueAt(i)));
            }

            return sb.append('}').toString();
        }
    }

    // service数据转字符串
    public static <T> String serviceDataToString(Map<T, byte[]> serviceData) {
        // Uses the same output form as manufacturerDataToString but puts ", " between entries, in
        // the map's iteration order.
        if (serviceData == null) {
            return "null";
        } else if (serviceData.isEmpty()) {
            return "{}";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            Iterator<Map.Entry<T, byte[]>> iterator = serviceData.entrySet().iterator();

            while (iterator.hasNext()) {
                T key = iterator.next().getKey();
                sb.append(key);
                sb.append("=");
                sb.append(Arrays.toString(serviceData.get(key)));
                if (iterator.hasNext()) {
                    sb.append(", ");
                }
            }

            return sb.append('}').toString();
        }
    }

    @Override
    public String toString() {
        // Goes through the helpers above so that byte arrays show their contents rather than array
        // identities.
        return "ScanRecord [mAdvertiseFlags=" + this.advertiseFlags + ", mServiceUuids=" + this.serviceUuids
                + ", mManufacturerSpecificData=" + manufacturerDataToString(this.manufacturerData)
                + ", mServiceData=" + serviceDataToString(this.serviceData) + ", mTxPowerLevel=" + this.txPowerLevel
                + ", mDeviceName=" + this.deviceName + "]";
    }

    public static String byteToBitString(byte b) {
        // String.valueOf on the first bit makes every + a string join; starting with ints would
        // add the first two bits as numbers. Bits run from high to low, so 0x06 gives 00000110.
        return String.valueOf(b >> 7 & 1) + (b >> 6 & 1) + (b >> 5 & 1) + (b >> 4 & 1) + (b >> 3 & 1)
                + (b >> 2 & 1) + (b >> 1 & 1) + (b >> 0 & 1);
    }

    public int getAdvertiseFlags() {
        return this.advertiseFlags;
    }

    /**
     * Returns the array that was passed to parseFromBytes itself, not a copy.
     */
    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    @Nullable
    public String getDeviceName() {
        return this.deviceName;
    }

    public SparseArray<byte[]> getManufacturerData() {
        return this.manufacturerData;
    }

    @Nullable
    public byte[] getManufacturerData(int manufacturerId) {
        // SparseArray.get gives null for an ID that is not present.
        return (byte[]) this.manufacturerData.get(manufacturerId);
    }

    public Map<ParcelUuid, byte[]> getServiceData() {
        return this.serviceData;
    }

    @Nullable
    public byte[] getServiceData(ParcelUuid serviceDataUuid) {
        // A null UUID returns null without consulting the map.
        if (serviceDataUuid == null) {
            return null;
        } else {
            return (byte[]) this.serviceData.get(serviceDataUuid);
        }
    }

    public List<ParcelUuid> getServiceUuids() {
        return this.serviceUuids;
    }

    public int getTxPowerLevel() {
        return this.txPowerLevel;
    }

}
