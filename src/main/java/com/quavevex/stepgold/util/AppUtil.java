/*
 * General app helpers for unit conversion, version and process lookup, random ranges, reward
 * scaling by coin total, JSON list storage, regex highlighting and a share chooser. saveList
 * stores a list as a Gson JSON string under a key in shared preferences. loadList reads that
 * string back as a list of the class asked for. scaleByCoinTotal
 * depends on the current coin total held by UserData. Most lookups catch their own failures and
 * return null or do nothing.
 */
package com.quavevex.stepgold.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavevex.stepgold.manager.UserData;
import com.stepgold.core.util.SharedPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 应用级别的工具类
 */
public class AppUtil {

    /**
     * 将dp转换为与之相等的px
     */
    public static int dipToPx(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1.5 dp at density 3 gives 4.5 + 0.5, which
        // becomes 5 px.
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 获取安装的app版本名称
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        String p = getCurrentProcessName(context);
        // A null process name, from a failed lookup or no match, is treated as the main process.
        return p == null || p.equals(context.getPackageName());
    }


    public static int randomInt(int l, int h) {
        // The result lies in [l, h), so randomInt(3, 7) yields 3 to 6. It is 0 whenever h is not
        // greater than l.
        return h > l ? new Random().nextInt(h - l) + l : 0;
    }

    /**
     * 根据当前总金币数缩减收益
     */
    public static long scaleByCoinTotal(long points) {
        long totalPoints = UserData.getInstance().getCoin();
        long scaledPoints;
        // The tiers by total coins are: below 100000 the full amount, up to 150000 three quarters,
        // up to 170000 half, and beyond that a tenth. For example, 200 points at 160000 coins
        // gives 100. Integer division truncates, so 5 points in the first reduced tier gives 15 /
        // 4 = 3.
        if (totalPoints >= 100 * 1000 && totalPoints < 150 * 1000) {
            scaledPoints = 3 * points / 4;
        } else if (totalPoints >= 150 * 1000 && totalPoints < 170 * 1000) {
            scaledPoints = points / 2;
        } else if (totalPoints >= 170 * 1000) {
            scaledPoints = points / 10;
        } else {
            scaledPoints = points;
        }
        return scaledPoints;
    }

    /**
     * 保存List
     */
    public static <T> void saveList(Context context, String key, List<T> datas) {
        if (datas == null || datas.size() < 0) return;

        SharedPreferences sp = SharedPrefs.getPreferences(context);

        Gson gson = new Gson();
        String json = gson.toJson(datas);

        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, json);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 根据Key读取List
     */
    public static <T> List<T> loadList(Context context, String key, Class<T> clazz) {
        SharedPreferences sp = SharedPrefs.getPreferences(context);

        List<T> datasList = new ArrayList<>();
        String json = sp.getString(key, null);
        if (json == null) {
            // A missing key yields an empty list rather than null.
            return datasList;
        }
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return new Gson().fromJson(json, type);
    }

    public static SpannableString highlightMatches(int color, String origin, String regex) {

        SpannableString str = new SpannableString(origin);
        // Each non-overlapping match gets its own colour span.
        final Matcher matchers = Pattern.compile(regex).matcher(str);
        while (matchers.find()) {
            int start = matchers.start();
            int end = matchers.end();
            str.setSpan(new ForegroundColorSpan(color),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return str;
    }

    /**
     *返回当前进程名
     */
    public static String getCurrentProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        String processName = null;
        try {
            ActivityManager manager = (ActivityManager) cxt
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Scans the running processes for this pid. Any exception, including a null process
            // list, leaves the name null.
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        } catch (Exception ignored) {
        }

        return processName;
    }
    /**
     * 调用系统对话框分享文本
     *
     * @param text 要分享的文本
     * @param subject 对话框的标题
     */
    public static void share(Context context, String text, String subject, boolean needNewTask) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when starting from a non-Activity context.
            // Exceptions such as having no app to handle the chooser are printed and otherwise
            // ignored.
            Intent chooserIntent = Intent.createChooser(intent, subject).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (needNewTask) {
                chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooserIntent);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Converts degrees to radians
     */
    static public double toRadians(double deg) {
        // For example, 90 degrees gives π/2.
        return deg * Math.PI / 180.0;
    }
}
