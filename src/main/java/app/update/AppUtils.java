package app.update;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtator.common.api.model.model.TasksItem;
import com.evtator.common.base.BaseApp;
import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;
import com.evtator.water.main.view.GetRewdDialog;
import com.evtator.water.main.view.StarScoreDialog;
import com.evtator.water.main.view.WarningDialog;
import com.evtator.water.wd.modle.DMItem;
import com.evtator.water.wd.modle.DMPlatformItem;
import com.evtator.water.wd.view.RebitDialog;
import com.evtator.water.web.view.WebViewActivity;
import com.evtator.water.web.view.WebViewFragment;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Arrays;
import java.util.Random;
import java.util.TimeZone;

import ads.core.AdManager;
import app.callback.DialogCallback;

/**
 * The app's UI helpers: dialogs, screens, images, JSON and collections. The string and device
 * helpers come from app.util.AppUtils, which this extends, so one import reaches both.
 */
public class AppUtils extends app.util.AppUtils {

    public static final Random RANDOM = new Random();

    /** a / b rounded half up to scale decimals; 0 when b is 0. */
    public static float divideFloatScaled(float a, float b, int scale) {
        if (b == 0) {
            return 0;
        }
        return new BigDecimal(a).divide(new BigDecimal(b), scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static void formatOrThrow(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Parses JSON text; null for empty or malformed text. */
    public static <T> T parseJson(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return parseJson(json, type);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static JSONObject toJSONObject(Map<String, Object> map) {
        return new JSONObject(map);
    }

    /** The entries of an org.json object, nested objects as maps again. */
    public static HashMap<String, Object> toHashMap(org.json.JSONObject object) {
        return JSON.parseObject(object.toString(), HashMap.class);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return !isCollectionEmpty(collection);
    }

    /** The device (not the app's chosen language) is set to Indonesia. */
    public static boolean isIndonesian() {
        return "ID".equals(Resources.getSystem().getConfiguration().locale.getCountry());
    }

    /** Sets the app's language; recreate also restarts an activity context to show it. */
    public static void setAppLocale(Locale locale, boolean recreate, Context context) {
        for (Resources resources : new Resources[]{context.getResources(), context.getApplicationContext().getResources()}) {
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        if (recreate && context instanceof Activity) {
            ((Activity) context).recreate();
        }
    }

    /** A bitmap from the app's assets, null if it cannot be read. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            return null;
        }
    }

    public static void loadImageUri(String url, com.facebook.drawee.view.SimpleDraweeView view) {
        if (view != null && !TextUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }

    /**
     * The value for the app's language, in the slots default, es, de, it, fr, pt, ru; a slot
     * left 0 falls back to the default.
     */
    public static int pickLocalizedValue(Context context, int def, int es, int de, int it, int fr, int pt, int ru) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        int[] values = {es, de, it, fr, pt, ru};
        int index = Arrays.asList("es", "de", "it", "fr", "pt", "ru").indexOf(language);
        return index < 0 || values[index] == 0 ? def : values[index];
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int randomInRange(int min, int max) {
        return min + RANDOM.nextInt(max - min);
    }

    public static void showGetRewardDialog(FragmentManager manager, int cons) {
        GetRewdDialog.newInstance(cons, "AD_POSITION_COMMON_BANNER", true).show(manager);
    }

    /** Opens the offer wall. */
    public static void showIntegralWall(Context context, TasksItem item) {
        AdManager.getInstance().showAd(5, "AD_POSITION_FY_INTEGRAL_WALL", null, new app.task.reward.ShortcutCreator(context, item));
    }

    public static void showRebitDialog(WebViewFragment fragment, RebitDialog dialog) {
        if (fragment.isAdded()) {
            dialog.show(fragment.getFragmentManager());
        }
    }

    public static void showStarScoreDialog(WebViewFragment fragment) {
        if (fragment.isAdded()) {
            StarScoreDialog.newInstance().show(fragment.getFragmentManager());
        }
    }

    /** The ad did not reward: the "watch the whole video" warning. */
    public static void showWarningDialog(FragmentActivity activity, FragmentManager manager, DialogCallback callback) {
        showWarning(activity, manager, R.string.ad_incomplete, callback);
    }

    /** No video to watch now: the "already watched today" warning. */
    public static void showLocalizedWarningDialog(FragmentActivity activity, FragmentManager manager, DialogCallback callback) {
        showWarning(activity, manager, R.string.ad_already_watched, callback);
    }

    private static void showWarning(FragmentActivity activity, FragmentManager manager, int content, DialogCallback callback) {
        if (activity == null || manager == null) {
            return;
        }
        WarningDialog dialog = WarningDialog.newInstance(activity.getString(R.string.app_name),
                activity.getString(content), activity.getString(android.R.string.ok));
        dialog.setListener(new BaseDialogFragment.DialogListener() {
            @Override
            public void onResult(int code, Object data) {
                callback.onDialogResult(dialog, code, data);
            }

            @Override
            public void onDismiss() {
                callback.onDismiss();
            }
        });
        dialog.show(manager);
    }

    public static void startActivityNewTask(Context context, Class<?> activity) {
        startActivityWithExtras(context, activity, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> activity, Bundle extras) {
        Intent intent = new Intent(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivitySafe(context, intent);
    }

    public static void startWebActivity(Context context, Class<?> activity, String title, String url) {
        Bundle extras = new Bundle();
        extras.putString("KEY_WEB_TITLE", title);
        extras.putString("KEY_WEB_URL", url);
        startActivityWithExtras(context, activity, extras);
    }

    /**
     * A url that openUrl does not take (no istab) opens in the in-app web view, with the task so
     * the page can report it.
     */
    public static void openWebPage(String url, TasksItem item) {
        Context context = BaseApp.getContext();
        if (isEmptyOrNull(url) || openUrl(context, url)) {
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("KEY_WEB_URL", url);
        extras.putSerializable("KEY_WEB_OBJ", item);
        startActivityWithExtras(context, WebViewActivity.class, extras);
    }

    /** A menu icon's action: type 0 opens href, 1 the offer wall, others nothing. */
    public static void handleMenuAction(Context context, int type, String href) {
        if (type == 0) {
            openWebPage(href, null);
        } else if (type == 1) {
            showIntegralWall(context, null);
        }
    }

    /** Fills the withdrawal banner: the option's title on the platform. */
    public static void bindFloatView(DMPlatformItem platform, WebViewFragment fragment, DMItem item, View view) {
        TextView content = view.findViewById(R.id.txt_content);
        if (content != null) {
            content.setText(platform.name + " " + item.getTitle());
        }
    }

    /**
     * Puts a reminder at time (ms) into the first calendar of the device; nothing when it has no
     * calendar or the permission is missing.
     */
    public static void syncCalendarReminder(long time, Activity activity) {
        try (Cursor cursor = activity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
            event.put(CalendarContract.Events.TITLE, activity.getString(R.string.app_name));
            event.put(CalendarContract.Events.DTSTART, time);
            event.put(CalendarContract.Events.DTEND, time + 60 * 1000);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, 0);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            activity.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
