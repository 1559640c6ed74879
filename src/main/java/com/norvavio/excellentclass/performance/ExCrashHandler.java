/*
 * Catches crashes process-wide and appends to a text file in Const.CATCH_DIRECTORY: the time, the
 * app version, every static Build field and the stack trace. It then hands the crash to the
 * handler given to init, or kills the process if there is none. init must run first, because the
 * crash path needs mContext to read package info. The file write runs on a single-thread executor,
 * and uncaughtException blocks until it has finished. The infos map is an instance field, so its
 * entries persist and are overwritten on each collection.
 */
package com.norvavio.excellentclass.performance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.norvavio.excellentclass.util.Const;
import com.norvavio.excellentclass.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExCrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String LOG_FILE_DIR_PATH = Const.CATCH_DIRECTORY;
    private Context mContext;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static ExCrashHandler INSTANCE = null;

    public static enum STATUS {start, center, end, all}

    private ExCrashHandler() {
    }

    public static ExCrashHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExCrashHandler();
        }
        return INSTANCE;
    }

    /**
     * Set by init. When it is null, uncaughtException kills the process instead of delegating.
     */
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
    // 用来存储设备信息
    private Map<String, String> infos = new LinkedHashMap<String, String>();
    // 用于格式化日志中的时间
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context, Thread.UncaughtExceptionHandler handler) {
        mContext = context;
        uncaughtExceptionHandler = handler;
        // Replaces the process-wide default handler. The previous default is called only if the
        // caller passed it in as handler.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Queues the file write, then waits for it: the single worker runs tasks in order, so the
        // empty task below ends after the write, before the delegate or the kill.
        handleStatistic(ex);
        try {
            cachedThreadPool.submit(() -> {
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The delegate receives the same thread and throwable that this handler got.
        if (uncaughtExceptionHandler != null) {

            uncaughtExceptionHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * A single worker runs tasks one at a time in submission order. The wait in uncaughtException
     * depends on that ordering.
     */
    private static ExecutorService cachedThreadPool = Executors.newSingleThreadExecutor();

    /**
     * The Thread object is used only as a Runnable: the executor calls its run on the worker
     * thread and never starts it. Any exception during collection or writing is printed and
     * swallowed, so the crash handling continues.
     */
    public void handleStatistic(final Throwable ex) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    collectDeviceInfo(mContext);
                    saveCrashInfoToFile(ex, null);
                    Calendar cal = Calendar.getInstance();
                    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String str = formatter.format(cal.getTime());
                    String errorInfo = saveCrashInfo2File(ex, mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (cachedThreadPool == null) {
            cachedThreadPool = Executors.newSingleThreadExecutor();
        }
        cachedThreadPool.execute(thread);
    }

    /**
     * Returns the throwable's printStackTrace output, including any cause chain, as one string.
     */
    private String saveCrashInfo2File(Throwable ex, Context context) {
        StringBuffer sb = new StringBuffer();
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        return sb.toString();
    }

    /**
     * 收集设备参数信息
     *
     * @param ctx
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            // Stores versionName and versionCode under the keys "versonName" and "versonCode". If
            // the package is not found, both are skipped but the Build fields are still collected.
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? null
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versonName", versionName);
                infos.put("versonCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Adds every static field declared on Build by reflection. An IllegalAccessException stops
        // the loop but keeps the entries added so far.
        Field[] fields = Build.class.getDeclaredFields();
        try {
            for (Field field : fields) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                String name = field.getName();
                // The value is read with a null receiver because only static fields reach this
                // line.
                String value = field.get(null).toString();
                infos.put(name, value);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存错误信息到文件中
     */
    private void saveCrashInfoToFile(Throwable ex, String error) {
        // handleStatistic passes null for error. A typical entry is therefore the time line, one
        // key=value line per infos entry in insertion order, then the stack trace.
        StringBuffer sb = new StringBuffer();
        sb.append("time=" + formatter.format(new Date()) + "\n");
        if (!Utils.isNull(error)) {
            sb.append(error + "\n");
        }
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        if (ex != null) {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            ex.printStackTrace(printWriter);
            printWriter.close();
            String result = writer.toString();
            sb.append(result);
            sb.append("\n");
        }

        String fileName = "excellentclass_error.txt";
        // 写入到文件中
        writeToFile(sb, fileName);
    }

    /**
     * 写到文件中
     *
     * @param sb
     * @param fileName
     */
    private void writeToFile(StringBuffer sb, String fileName) {
        FileOutputStream fileOutputStream = null;
        try {
            // The directory is not created here. If it is missing, createNewFile throws
            // IOException, which is caught, and nothing is written.
            File errDir = new File(LOG_FILE_DIR_PATH, fileName);
            if (!errDir.exists()) {
                errDir.createNewFile();
            }
            // Opened in append mode, so every crash adds another entry to the same file. getBytes
            // uses the platform default charset.
            fileOutputStream = new FileOutputStream(errDir, true);
            fileOutputStream.write(sb.toString().getBytes());
            fileOutputStream.flush();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            // The stream is closed whether or not the write failed. Errors from close are ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
