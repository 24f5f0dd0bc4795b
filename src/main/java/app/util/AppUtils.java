/*
 * Static helpers for strings, number parsing, URLs, device identity and a block cipher. The parse
 * helpers go through isEmptyOrNull, so the literal text "null" counts as empty everywhere they are
 * used. The cipher turns bytes into little-endian int words with teaInts, mixes them in teaRounds
 * and turns them back with teaBytes, which on decryption checks the stored length word. openUrl
 * sends a link to a custom tab or a plain VIEW intent by its istab query parameter. getMacAddress
 * picks its source by API level and falls back through the Wi-Fi service, sysfs files, network
 * interfaces and a shell command.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.alderio.common.R;
import com.safedk.android.utils.Logger;

import ads.common.text.key.KeyBuilder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class AppUtils {

    static Pattern PATTERN_VIP_IP=Pattern.compile("^(\\d{1,3}(\\.\\d{1,3}){0,2}).*$"); //例 127.0.0.1 有或无 :888 最多2个点，前面3段解析，例如127.0.0.1

    /**
     * The alphabet that randomString draws from.
     */
    public static String CHARS = "~!`";

    // 匹配字母、数字和常用符号以外的字符
    static Pattern PATTERN_INVALID_CHARS=Pattern.compile("[^a-z0-9A-Z`~!@#\\$%\\^&\\*\\(\\)\\-_=\\+\\[\\]\\{\\}\\\\\\|;:'\",<\\.>\\/\\?]");

    public static String randomString(int len){
        StringBuffer sb = new StringBuffer();
        int strLen = CHARS.length();
        for (int i = 0; i < len; i++) {
            // With three characters, random*2 lies in [0,2) and rounds to 0, 1 or 2 with chances
            // 1/4, 1/2 and 1/4, so the middle character comes up twice as often as either end.
            sb.append(CHARS.charAt((int)Math.round(Math.random()*(strLen-1))));
        }
        return sb.toString();
    }

    public static boolean isEmptyOrNull(String str) {
        // The literal text "null" counts as empty, as do null and "". The strings " null" and
        // "NULL" do not.
        if (!TextUtils.isEmpty(str) && str.equals("null")) {
            return true;
        } else {
            return TextUtils.isEmpty(str);
        }
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * 是否非空
     */
    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 是否null或者空
     */
    public static boolean isNullOrEmptyStrict(String str) {
        // Same test as isEmptyOrNull.
        if (!TextUtils.isEmpty(str) && str.equals("null")) {
            return true;
        } else {
            return TextUtils.isEmpty(str);
        }
    }

    /**
     * 如果字符串为空或者字符串内容为null，则返回空字符串
     * @return  返回空字符串
     */
    public static String nullToEmpty(String str){
        String strTemp = "";
        // Only an exact "null" maps to ""; "NULL" or " null" come back unchanged.
        if (str == null || str.equals("null")){
            strTemp = "";
        }else{
            strTemp = str;
        }
        return strTemp;
    }

    /**
     * 字符串转换为double，如果字符串为空或者不能转换，则返回0.0
     * @return 返回double
     */
    public static double toDoubleSafe(String str){
        double doubleTemp = 0.0d;
        if (isEmptyOrNull(str)){
            doubleTemp = 0.0d;
        }else{
            try {
                // Any parse failure, for example "1,5", gives 0.0, so a result of 0 cannot tell
                // bad input from a real zero.
                doubleTemp = Double.parseDouble(str);
            }catch (Exception ex){
                doubleTemp = 0.0d;
            }
        }
        return doubleTemp;
    }

    /**
     * 字符串转换为float，如果字符串为空或者不能转换，则返回0.0f
     * @return 返回float
     */
    public static float toFloatSafe(String str){
        float floatTemp = 0.0f;
        if (isEmptyOrNull(str)){
            floatTemp = 0.0f;
        }else{
            try {
                floatTemp = Float.parseFloat(str);
            }catch (Exception ex){
                floatTemp = 0.0f;
            }
        }
        return floatTemp;
    }

    /**
     * 字符串转换为int，如果字符串为空或者不能转换，则返回0
     * @return 返回int
     */
    public static int toIntSafe(String str){
        int intTemp = 0;
        if (isEmptyOrNull(str)){
            intTemp = 0;
        }else{
            try {
                // Integer.parseInt rejects decimals and values beyond int range, so "3.0" and
                // "2147483648" both give 0.
                intTemp = Integer.parseInt(str);
            }catch (Exception ex){
                intTemp = 0;
            }
        }
        return intTemp;
    }


    /**
     * Swaps characters 4..7 with the last four. For "ABCDEFGHIJKL", the middle is "EFGH" and the
     * end is "IJKL". The first replace gives "ABCDIJKLIJKL" and the second gives "ABCDIJKLEFGH".
     * The key needs at least 8 characters or substring throws. Under 12 characters the two ranges
     * overlap and the result is not a plain swap.
     */
    public static String swapEnds(String key){
        StringBuilder sb=new StringBuilder(key);
        int len=4;
        String middle=key.substring(len, 2*len);
        sb.replace(len, 2*len, key.substring(key.length()-len));
        sb.replace(key.length()-len, key.length(), middle);
        return sb.toString();

    }

    /**
     * XXTEA (corrected block TEA) of the request protocol: the bytes with their length appended,
     * as little-endian ints, under the first 16 bytes of key. Empty data is returned as given.
     */
    public static byte[] teaEncrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        // The length word is appended before mixing, so 5 bytes become 2 data words plus 1 length
        // word, giving 12 output bytes. Key bytes past the first 16 are ignored, and a shorter key
        // is padded with zero words in teaRounds.
        return teaBytes(teaRounds(teaInts(data, true), teaInts(key, false), true), false);
    }

    /**
     * Reverses teaEncrypt; null when the data is no whole block or its length does not fit.
     */
    public static byte[] teaDecrypt(byte[] data, byte[] key) {
        if (data == null || data.length == 0) {
            return data;
        }
        // At least two words are needed: one of data plus the length word.
        if (data.length % 4 != 0 || data.length < 8) {
            return null;
        }
        // The input is read without adding a length word; teaBytes then takes the last decrypted
        // word as the length.
        return teaBytes(teaRounds(teaInts(data, false), teaInts(key, false), false), true);
    }

    /**
     * Mixes v in place and returns it. k holds the first four key words, zero-filled when the key
     * is shorter. Both callers pass at least two words, so v[n - 1] and the modulo below stay in
     * range.
     */
    private static int[] teaRounds(int[] v, int[] key, boolean encrypt) {
        int[] k = new int[4];
        System.arraycopy(key, 0, k, 0, Math.min(4, key.length));
        // Rounds are 6 + 52/n: for n = 3 that is 6 + 17 = 23 passes. Decryption starts sum at
        // rounds*delta; int overflow wraps the same way the repeated additions did during
        // encryption, so the sums match.
        int n = v.length, rounds = 6 + 52 / n, delta = 0x9E3779B9, sum = encrypt ? 0 : rounds * delta;
        int y = v[0], z = v[n - 1], e, p;
        while (rounds-- > 0) {
            if (encrypt) {
                sum += delta;
                // e chooses which key word each position uses, through (p & 3) ^ e.
                e = (sum >>> 2) & 3;
                for (p = 0; p < n; p++) {
                    y = v[(p + 1) % n];
                    // The compound assignment updates v[p] and carries its new value as z into the
                    // next position. y is read ahead from the next word and wraps to v[0] at the
                    // end.
                    z = v[p] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
                }
            } else {
                e = (sum >>> 2) & 3;
                // Walks positions in reverse and subtracts, undoing each encryption step. sum is
                // lowered after each pass, mirroring encryption raising it before each pass.
                for (p = n - 1; p >= 0; p--) {
                    z = v[(p + n - 1) % n];
                    y = v[p] -= (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
                }
                sum -= delta;
            }
        }
        return v;
    }

    private static int[] teaInts(byte[] data, boolean withLength) {
        // Rounds the byte count up to whole words: 5 bytes give 2 words, with the upper three
        // bytes of the second word zero.
        int n = (data.length + 3) >>> 2;
        int[] ints = new int[withLength ? n + 1 : n];
        for (int i = 0; i < data.length; i++) {
            // Byte i lands in word i/4 at bit offset 8*(i%4), so byte 0 is the lowest byte. The &
            // 0xFF keeps a negative byte from sign-extending into the upper bits.
            ints[i >>> 2] |= (data[i] & 0xFF) << ((i & 3) << 3);
        }
        if (withLength) {
            // The length word lets decryption drop the zero padding.
            ints[n] = data.length;
        }
        return ints;
    }

    private static byte[] teaBytes(int[] ints, boolean withLength) {
        int len = ints.length << 2;
        if (withLength) {
            int m = ints[ints.length - 1];
            // Accepts only a length ending inside the last data word. With 3 words (len 12), m
            // must be above 4 and at most 8. Any other value yields null.
            if (m <= len - 8 || m > len - 4) {
                return null;
            }
            len = m;
        }
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            // Shifting right and casting keeps the byte at offset 8*(i%4), reversing teaInts.
            bytes[i] = (byte) (ints[i >>> 2] >>> ((i & 3) << 3));
        }
        return bytes;
    }


    /**
     * A missing APP_CHANNEL key, or no meta-data at all, gives the text "null", which isEmptyOrNull
     * treats as empty. Only NameNotFoundException is caught, and it gives "".
     */
    public static String getAppChannel(Context context){
        String strAppChannel = "";
        try{
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object object = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("APP_CHANNEL");
            strAppChannel = "" + object;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return strAppChannel;
    }

    /** The active network's type name, e.g. "WIFI" or "MOBILE"; "" without a network. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    public static int dpToPx(float dp) {
        // Uses the system density rather than an activity's; at density 2.0, 100 dp gives 200 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The package of a browser that can show custom tabs, null if none is installed. */
    public static String getCustomTabBrowserPackage(Context context) {
        return CustomTabsClient.getPackageName(context, null);
    }

    @Nullable
    public static String getMacFromInterfaces() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (interfaces == null) {
            return null;
        }
        while (interfaces.hasMoreElements()) {
            NetworkInterface networkInterface = interfaces.nextElement();
            try {
                String mac = bytesToMac(networkInterface.getHardwareAddress());
                if (mac != null) {
                    return mac;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String bytesToMac(byte[] bytes) {

        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder buf = new StringBuilder();
        for (byte b : bytes) {
            // For a Byte, %02X prints two uppercase hex digits of its unsigned value, so -1
            // becomes FF. Each pair gets a colon, and the final colon is deleted below.
            buf.append(String.format("%02X:", b));
        }
        if (buf.length() > 0) {
            buf.deleteCharAt(buf.length() - 1);
        }

        return buf.toString();

    }

    /**
     * Hashes the string's bytes in the platform default charset. Returns "" for null or empty
     * input and null if hashing throws.
     */
    public static String md5(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return "";
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes());
            byte[] bytes = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < bytes.length; offset++) {
                // Adding 256 turns a signed byte such as -1 into 255. Values below 16 get a
                // leading 0, so every byte yields two lowercase hex digits and the result has 32
                // characters.
                i = bytes[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatDecimal(double points) {
        DecimalFormat decimalFormat;
        // The US build shows four decimals and other builds three; 1.23456 becomes 1.2346 or
        // 1.235. The ##0 prefix keeps at least one integer digit, so 0.5 becomes 0.500 in the
        // three-decimal format.
        if(AppConfig.isUsVersion()){
            decimalFormat = new DecimalFormat("##0.0000");
        }else{
            decimalFormat = new DecimalFormat("##0.000");
        }
        return decimalFormat.format(points);
    }

    /**
     * Returns true once the link has been handed to a custom tab or a VIEW intent. Returns false
     * when url or its istab parameter is missing, when istab is 1 but no custom-tab browser is
     * found, or when an exception is thrown before isTab is set.
     */
    public static boolean openUrl(Context context, String url) {
        boolean isTab = false;
        if (isEmptyOrNull(url)) {
            return isTab;
        }
        Uri uri = Uri.parse(url);
        if (uri == null){
            return isTab;
        }
        try {
            String istab = uri.getQueryParameter("istab");

            // A link without an istab parameter is not opened at all.
            if (isEmptyOrNull(istab)) {
                return isTab;
            }

            if ("1".equals(istab)) {
                if (isEmptyOrNull(getCustomTabBrowserPackage(context))) {
                    isTab = false;
                } else {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(context.getResources().getColor(R.color.white));
                    builder.setShowTitle(true);
                    builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_back));
                    builder.enableUrlBarHiding();
                    CustomTabsIntent customTabsIntent = builder.build();
                    Uri uris = Uri.parse(url);
                    String packageName = getCustomTabBrowserPackage(context);
                    // If this second lookup gives null, nothing is launched, but isTab still
                    // becomes true.
                    if (packageName != null) {
                        customTabsIntent.intent.setPackage(packageName);
                        customTabsIntent.launchUrl(context, uris);
                    }
                    isTab = true;
                }
            } else {
                if (!isEmptyOrNull(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivitySafe(context,intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // True even when startActivitySafe threw, since that exception is caught just
                // above.
                isTab = true;
            }
        } catch (Exception e) {

        }

        return isTab;
    }

    public static String resizeImageUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (url.contains("image/resize")) {
            return url;
        }

        String resizeImageUrl;

        // A '?' at index 0 counts as absent, so such a URL gets '?' appended as its separator
        // rather than '&'. Otherwise '&' is used when a query already exists and '?' when none
        // does, and the width is appended last.
        if (url.indexOf("?") > 0) {
            resizeImageUrl = KeyBuilder.append(KeyBuilder.append(url, "&"), "x-oss-process=image/resize,w_");
        } else {
            resizeImageUrl = KeyBuilder.append(KeyBuilder.append(url, "?"), "x-oss-process=image/resize,w_");
        }

        resizeImageUrl = KeyBuilder.append(resizeImageUrl, width);

        return resizeImageUrl;
    }

    public static String getMacAddress(Context context) {
        // 如果是6.0以下，直接通过wifimanager获取
        String macAddress="";
        // Below API 23 the Wi-Fi service's value is returned directly, without a permission check
        // and possibly null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();

            return info.getMacAddress();
        }
        // 7.0以下通过系统文件获取
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                boolean wifiCheck = (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED);
                if (wifiCheck) {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    try {
                        macAddress = wifiManager.getConnectionInfo().getMacAddress();
                    } catch (Exception e) {
                        e.toString();
                    }
                }
                if (!TextUtils.isEmpty(macAddress)) {
                    return macAddress;
                }
            }

            try {
                // Reads the wlan0 sysfs file through a shell process and keeps only its first
                // line, trimmed.
                Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                String line = "";
                while (null != line) {
                    line = input.readLine();
                    if (line != null) {
                        macAddress = line.trim();
                        break;
                    }
                }
                input.close();
                pp.destroy();
            } catch (Exception e) {
                e.toString();
                macAddress="";
            }

            // Falls back to eth0 only when wlan0 gave nothing. Only the first 17 characters are
            // kept, uppercased. A shorter file makes substring throw, and macAddress stays "".
            if (macAddress ==null || "".equals(macAddress)) {
                try {
                    FileReader reader = new FileReader(
                            "/sys/class/net/eth0/address");
                    StringBuilder stringBuilder = new StringBuilder();
                    char[] buffer = new char[4096];
                    int readCount = reader.read(buffer);
                    while (readCount >= 0) {
                        stringBuilder.append(buffer, 0, readCount);
                        readCount = reader.read(buffer);
                    }
                    String content = stringBuilder.toString();
                    reader.close();
                    macAddress = content.toUpperCase().substring(0, 17);
                } catch (Exception e) {
                    e.printStackTrace();
                    e.toString();
                }
            }
            return macAddress;
        }

        // From API 24 on, three sources are tried in order: the interface holding the first
        // non-loopback IPv4 address, then any interface with a hardware address, then busybox
        // ifconfig. Each check calls its method twice, once to test and once to return.
        if (!TextUtils.isEmpty(getLocalMacAddress())) {
            return getLocalMacAddress();
        }
        if(!TextUtils.isEmpty(getMacFromInterfaces())) {
            return getMacFromInterfaces();
        }
        String macSerial = "";
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec(
                    "busybox ifconfig");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            BufferedReader input = new BufferedReader(ir);

            // Lines before the first one containing HWaddr are joined into macSerial. That line
            // stays in str and the loop stops; with no such line, str ends as null.
            while (null != str) {
                str = input.readLine();
                if (str != null) {
                    if (str.contains("HWaddr")) {
                        break;
                    } else {
                        macSerial += str;
                    }
                }
            }
            input.close();
            pp.destroy();

        } catch (Exception ex) {
            ex.printStackTrace();
            str = macSerial;
        }

        // With no HWaddr line, "net error" is returned. If the command failed, the lines gathered
        // so far are returned as they are.
        String hwAddress = "net error";
        if (str != null) {
            if (str.length() > 0 && str.contains("HWaddr")) {
                // Keeps the text after HWaddr up to, but not including, the last character, so any
                // leading space stays.
                hwAddress = str.substring(str.indexOf("HWaddr") + 6,
                        str.length() - 1);

            } else {
                hwAddress = str;
            }
        }
        return hwAddress;
    }
    /**
     * Finds the first non-loopback address without a colon, that is an IPv4 address, and formats
     * its interface's hardware address. No interfaces, no such address (ip stays null) or no
     * hardware address all throw inside the try, so the method returns null.
     */
    public static String getLocalMacAddress() {
        String mac = null;
        try {
            InetAddress ip = null;
            Enumeration<NetworkInterface> enumeration = null;
            try {
                enumeration = NetworkInterface.getNetworkInterfaces();
            } catch (SocketException e) {
                e.printStackTrace();
            }
            while (enumeration.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = enumeration.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    ip = enumIpAddr.nextElement();
                    // Breaking keeps ip; otherwise it is reset, so the outer loop ends with a
                    // match or null.
                    if (!ip.isLoopbackAddress()&&ip.getHostAddress().indexOf(":")==-1)
                        break;
                    else
                        ip=null;
                }
                if(ip!=null)
                    break;
            }

            //获取mac
            byte[] hardwareAddress = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < hardwareAddress.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                //字节转换为整数
                int temp = hardwareAddress[i] & 0xff;
                String str = Integer.toHexString(temp);
                if (str.length() == 1) {
                    sb.append("0" + str);
                } else {
                    sb.append(str);
                }
            }
            mac = sb.toString().toUpperCase();
            return mac;
        }catch(Exception ex) {
            return mac;
        }
    }
    /**
     * An empty or "null" url gives "". The separator is chosen as in resizeImageUrl, then field,
     * "=" and value are handed to KeyBuilder.appendParam.
     */
    public static String appendParam(String url, String field, String value) {
        if (isEmptyOrNull(url)) {
            return "";
        }
        String withSeparator;

        if (url.indexOf("?") > 0) {
            withSeparator = KeyBuilder.append(url, "&");
        } else {
            withSeparator = KeyBuilder.append(url, "?");
        }
        return KeyBuilder.appendParam(withSeparator,field,"=",value);
    }

    public static void startActivitySafe(Context context,Intent intent) {
        // The log line is written before the null check. A null intent is ignored; an intent with
        // no matching activity makes startActivity throw ActivityNotFoundException.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if(intent==null) return;
        context.startActivity(intent);
    }
}
