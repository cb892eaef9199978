/*
 * Holds three shared executors: one disk thread, a pool of three network threads, and a
 * main-thread executor that posts work to the main looper. The companion builds all three on first
 * access to `instance`, and callers fetch them through the accessor methods.
 */
package com.dorverel.emaidcrewapp.service

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class AppExecutors private constructor(
        private val diskIO: Executor,
        private val networkIO: Executor,
        private val mainThread: Executor
) {

    fun mainThread(): Executor {
        return mainThread
    }

    fun networkIO(): Executor {
        return networkIO
    }

    fun diskIO(): Executor {
        return diskIO
    }

    /**
     * Posts each command to the main looper's queue, so it runs later on the UI thread instead of
     * inline inside `execute`.
     */
    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    companion object {

        private var sInstance: AppExecutors? = null
        private val LOCK = Any()
        /**
         * The getter of `instance` compiles to `getInstance()`, so this function is renamed for
         * Java to avoid a signature clash.
         */
        @JvmName("instanceOrNull") fun getInstance(): AppExecutors? = instance

        val instance: AppExecutors?
            get() {
                if (sInstance == null) {
                    synchronized(LOCK) {
                        val diskIO = Executors.newSingleThreadExecutor()
                        // At most three network tasks run at once; later tasks wait in the pool's
                        // queue.
                        val networkIO = Executors.newFixedThreadPool(3)
                        val mainThread = MainThreadExecutor()
                        sInstance = AppExecutors(diskIO, networkIO, mainThread)
                    }
                }
                return sInstance
            }
    }
}
