/*
 * Returns the distinct strings found in both arrays, using a HashMap from each string of the first
 * array to whether the second array also holds it; result order follows the map's iteration order.
 */
package com.zalvovel.mifeng.util.log;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArrayUtils {
	public static String[] intersect(String[] firstArray, String[] secondArray) {
		Map<String, Boolean> map = new HashMap<String, Boolean>();
		List<String> list = new LinkedList<String>();
		// Example: {"a","b","a"} and {"b","c"} give {"b"}, because each string is one key.
		for (String string : firstArray) {
			if (!map.containsKey(string)) {
				map.put(string, false);
			}
		}

		for (String string : secondArray) {
			if (map.containsKey(string)) {
				map.put(string, true);
			}
		}
		Set<Map.Entry<String, Boolean>> ens = map.entrySet();
		for (Map.Entry<String, Boolean> entry : ens) {
			if (entry.getValue().equals(true)) {
				list.add(entry.getKey());
			}
		}
		return list.toArray(new String[0]);

	}
}
