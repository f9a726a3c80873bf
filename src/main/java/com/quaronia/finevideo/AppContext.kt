package com.quaronia.finevideo

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.sdk.android.oss.OSS
import com.blankj.utilcode.util.Utils

/**
 * The application: reachable from everywhere under the names the code uses, and keeping the stack of
 * open activities for going back to one of them or leaving the app. It starts no outside SDK; the
 * served utility library gets the application it works with.
 */
class AppContext : Application() {

    private val activities = mutableListOf<Activity>()

    val appContext: Context get() = applicationContext

    companion object {
        @get:JvmName("instanceProp")
        lateinit var instance: AppContext
            private set

        @JvmStatic
        fun getInstance(): AppContext = instance

        fun instance(): AppContext = instance

        @get:JvmName("contextProp")
        val context: Context get() = instance

        @JvmStatic
        fun getContext(): Context = instance

        fun context(): Context = instance

        /** `AppContext.config.getApp()`: the same application. */
        val config: Companion get() = this

        fun getApp(): AppContext = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** Finishes every activity above the newest one of [cls], which comes to the front; starts it when none is open. */
    fun returnToActivity(cls: Class<*>) {
        val index = activities.indexOfLast { cls.isInstance(it) }
        if (index < 0) {
            startActivity(Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        activities.drop(index + 1).forEach { it.finish() }
    }

    fun backToActivity(cls: Class<*>) = returnToActivity(cls)

    fun exitApp() {
        activities.toList().forEach { it.finish() }
    }

    /** Decode images in the smaller format on devices that report low memory. */
    fun isLowQualityMode(): Boolean = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /**
     * Called after new server config was stored in CacheConfig. The app keeps no copy of those values
     * (they are read from CacheConfig where used), so there is nothing more to reload.
     */
    fun refreshConfig() {}

    fun refreshAppData() = refreshConfig()

    /** No object-storage account is configured in this build, so avatar uploads are skipped. */
    fun getOssClient(): OSS? = null
}
