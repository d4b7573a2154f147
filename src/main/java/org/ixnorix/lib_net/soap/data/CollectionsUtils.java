/*
 * Builds maps and fastjson strings from varargs laid out as alternating keys and values.
 */
package org.ixnorix.lib_net.soap.data;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class CollectionsUtils {
    /**
     * Null args give an empty map. Arguments must come in pairs: with an odd count, args[++i] runs
     * past the end and throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, Object> toMap(Object... args) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                String key = String.valueOf(args[i]);
                // ++i moves past the value, so the loop header only ever lands on keys.
                Object value = args[++i];
                map.put(key, value);
            }
        }
        return map;
    }

    public static String toJson(Object... args) {
        Map<Object, Object> map = null;
        if (args != null) {
            map = new HashMap<Object, Object>();
            for (int i = 0; i < args.length; i++) {
                // Unlike toMap, keys keep their own type rather than being turned into strings.
                Object key = args[i];
                Object value = args[++i];
                map.put(key, value);
            }
        }
        return JSON.toJSONString(map);
    }

    public static String toDataJson(Object... args) {
        Map<Object, Object> map = null;
        if (args != null) {
            map = new HashMap<Object, Object>();
            for (int i = 0; i < args.length; i++) {
                Object key = args[i];
                Object value = args[++i];
                map.put(key, value);
            }
        }
        Map<Object, Object> dataMap = new HashMap<Object, Object>();
        // Wraps the pairs under a single datajson key, so toDataJson("id", 1) gives
        // {"datajson":{"id":1}}.
        dataMap.put("datajson", map);
        return JSON.toJSONString(dataMap);
    }
}
