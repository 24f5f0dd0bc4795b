/*
 * Static string checks built on TextUtils that treat the literal text "null" like an empty value,
 * plus lenient parsing to long.
 */
package ad.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {
 
    private static final Pattern ipPattern = Pattern.
            compile("^(\\d{1,3}(\\.\\d{1,3}){0,2}).*$");
 
    private static final Pattern randomKeyPattern = Pattern.
            compile("[^a-z0-9A-Z`~!@#\\$%\\^&\\*\\(\\)\\-_=\\+\\[\\]\\{\\}\\\\\\|;:'\",<\\.>\\/\\?]");
    /**
     *   检查字符串是否为空或为 "null"
     */
    public static boolean isNullString(String str) {
    	// True for null, "" and "null"; "NULL" or " null" do not match.
    	if (!TextUtils.isEmpty(str) && str.equals("null")) {
    		return true;
    	}
		return TextUtils.isEmpty(str);
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     *   检查字符串是否非空
     */
    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    public static long parseLongOrZero(String str){
    	if (isNullString(str)) {
    		return 0;
    	}
    	// Parse errors also give 0: "42" yields 42, while " 42", "4.2" or a value beyond the long
    	// range yield 0.
    	try {
    		return Long.parseLong(str);
    	}catch (Exception e){
    		return 0;
    	}
    }

    
}
