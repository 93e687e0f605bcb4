package com.dalderen.ljj.manymobilog;

import android.app.Application;

import com.dalderen.ljj.nec.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The crash log: at its start the app writes the device report and installs its handler, which
 * logs an uncaught exception through MLog and hands it on to the handler that was there before;
 * MLog keeps its lines until they are read. An app that declares no meta-data still loads its
 * log settings.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @BeforeClass
    public static void startServer() {
        AppHost.server();
    }

    private Thread.UncaughtExceptionHandler jvmHandler;
    private final List<Throwable> handedOn = new ArrayList<>();

    /**
     * The handler is installed once a process; this process has started the app before, so the
     * test puts a recording handler in place, forgets the earlier install and starts the app's
     * init again, as a new process would.
     */
    @Before
    public void startTheAppOverARecordingHandler() throws Exception {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        forget(DaldeRen.class, "client");
        forget(CrashHandler.class, "instance");
        Application application = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        application.onCreate();
    }

    @After
    public void restoreTheJvmHandler() {
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void uncaughtExceptionIsLoggedThenHandedOn() throws InterruptedException {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // the device report is written to the system log at start
        List<ShadowLog.LogItem> report = ShadowLog.getLogsForTag("--Client");
        assertEquals(1, report.size());
        assertTrue(report.get(0).msg, report.get(0).msg.contains(", DALDEREN_ID: nec"));
        MLog.getLogData();
        IllegalStateException crash = new IllegalStateException("broken on a worker");
        Thread worker = new Thread(() -> {
            throw crash;
        }, "worker-7");
        worker.start();
        worker.join();

        String log = MLog.getLogData();
        assertTrue(log, log.contains(" e:--MyUncaughtExceptionHandler:worker-7:"));
        assertTrue(log, log.contains("java.lang.IllegalStateException: broken on a worker"));
        assertEquals(1, handedOn.size());
        assertEquals(crash, handedOn.get(0));
        assertEquals("", MLog.getLogData());
    }

    @Test
    public void aFilterThatHandlesTheCrashKeepsItFromThePreviousHandler() {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        MLog.getLogData();
        CrashHandler.install(RuntimeEnvironment.getApplication(), (thread, throwable) -> true);
        try {
            installed.uncaughtException(Thread.currentThread(), new RuntimeException("handled"));
        } finally {
            CrashHandler.install(RuntimeEnvironment.getApplication(), DaldeRen.init(RuntimeEnvironment.getApplication()));
        }
        assertTrue(MLog.getLogData().contains("java.lang.RuntimeException: handled"));
        assertTrue(handedOn.isEmpty());
    }

    @Test
    public void anAppWithoutMetaDataLoadsTheDefaults() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData = null;
        DaldeRenConfig.load(application);
        assertNull(DaldeRenConfig.getAppId());
    }

    private static void forget(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
