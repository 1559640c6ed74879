package com.norvavio.excellentclass;

import com.norvavio.excellentclass.database.DBManage;
import com.norvavio.excellentclass.performance.ExCrashHandler;
import com.norvavio.excellentclass.util.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;

/**
 * What the application sets up for every part: the crash log and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashAndDatabaseTest {

    /**
     * One test: the application is created once per process, as on a device.
     */
    @Test
    public void theAppOpensTheDatabaseAndLogsAnUncaughtCrash() throws Exception {
        assertTrue(DBManage.getInstance().isOpen());

        File log = new File(Const.CATCH_DIRECTORY, "excellentclass_error.txt");
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

        handler.uncaughtException(new Thread("worker"), new IllegalStateException("lesson list broke"));

        // The log is written before the handler returns, as the process may end right after.
        String text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        assertTrue(text, text.contains("lesson list broke"));
    }
}
