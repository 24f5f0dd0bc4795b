/*
 * Builds a home-screen shortcut whose intent opens the given activity, carrying the type, URL and
 * code as extras, and hands it to ShortcutCore's shared instance. shortCut picks the path. From
 * API 26 it always calls addShortCut. Below that it calls addOldShortcut only when
 * ShortcutPermission.check returns 0 or 2, and otherwise does nothing.
 */
package androidx.core.content.pm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import shortcut.compat.lib.core.ShortcutCore;
import shortcut.compat.lib.permission.ShortcutPermission;

@SuppressLint("UseCompatLoadingForDrawables")
public class ShortCutUtils
{
    /**
     * Extra keys under which both builders store the code, URL and type; they are public and
     * non-final, so reassigning one changes every later shortcut.
     */
    public static String KEY_SHORT_CODE = "key_short_mission_code";
    public static String KEY_SHORT_URL = "key_short_url";
    public static String KEY_SHORT_TYPE = "key_short_type";


    public static void addOldShortcut(Context context, Class<?> toClass, String shortTip, long type, int resId, String shortCutUrl, String code)
    {
        Intent launchIntent = new Intent(context, toClass);
        launchIntent.setAction(Intent.ACTION_VIEW);
        // Stored as a long extra, so a reader must fetch it as a long, not an int.
        launchIntent.putExtra(KEY_SHORT_TYPE, type);
        launchIntent.putExtra(KEY_SHORT_URL, shortCutUrl);
        launchIntent.putExtra(KEY_SHORT_CODE, code);
        // The shortcut id is the type as decimal text, so type 2004 gives id "2004". Two shortcuts
        // with the same type share an id, which is why updateIfExist is set.
        androidx.core.content.pm.ShortcutInfoCompatV2 shortcut = new androidx.core.content.pm.ShortcutInfoCompatV2.Builder(context, String.valueOf(type))
                .setShortLabel(shortTip)//短标签
                .iconShapeWithLauncher(true)
                .autoCreateWithSameName(true)
                .updateIfExist(true)//已存在时更新
                .setIcon(context.getResources().getDrawable(resId))
                .setIntent(launchIntent)
                .build();
        ShortcutCore.Holder.INSTANCE.requestPinShortcut(context, shortcut);//发送行为
    }

    /**
     * Performs the same steps as addOldShortcut but is marked as needing API 26; shortCut calls it
     * only when SDK_INT is at least O.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    public static void addShortCut(Context context, Class<?> toClass, String shortTip, long type, int resId, String shortCutUrl, String code)
    {
        Intent launchIntent = new Intent(context, toClass);
        launchIntent.setAction(Intent.ACTION_VIEW);
        launchIntent.putExtra(KEY_SHORT_TYPE, type);
        launchIntent.putExtra(KEY_SHORT_URL, shortCutUrl);
        launchIntent.putExtra(KEY_SHORT_CODE, code);
        androidx.core.content.pm.ShortcutInfoCompatV2 shortcut = new androidx.core.content.pm.ShortcutInfoCompatV2.Builder(context, String.valueOf(type))
                .setShortLabel(shortTip)//短标签
                .iconShapeWithLauncher(true)
                .autoCreateWithSameName(true)
                .updateIfExist(true)//已存在时更新
                .setIcon(context.getResources().getDrawable(resId))
                .setIntent(launchIntent)
                .build();
        ShortcutCore.Holder.INSTANCE.requestPinShortcut(context, shortcut);//发送行为
    }

    public static void shortCut(
            Context context, Class<?> toClass, String shortTip,
            long type, int resId, String shortCutUrl, String code)
    {
        // Checked before the version branch, but its result is read only on the pre-API-26 path.
        int level = ShortcutPermission.check(context);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            addShortCut(context, toClass, shortTip, type, resId, shortCutUrl, code);
        } else
        {

            // Any other level, for example 1, skips the request with no return value or callback
            // to tell the caller.
            if (level == 0 || level == 2)
            {//仅在权限状态为 0 或 2 时添加
                addOldShortcut(context, toClass, shortTip, type, resId, shortCutUrl, code);
            }
        }
    }


}
