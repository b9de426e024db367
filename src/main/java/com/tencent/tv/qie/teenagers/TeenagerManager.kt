/*
 * Keeps teenager mode state and enforces its daily time limits. The mode counts as on when a
 * password is stored in MMKV or when an encrypted JSON file under the shared storage root says so;
 * saveTeenagerState writes both, getTeenagersCache reads the file back through Base64 and DES, and
 * cleanTeenagerCache clears both. initTeenagerStatus, called per activity, either starts the daily
 * countdown or sends the user to TeenagersPasswordSettingActivity, and it listens for the open and
 * close event to start or cancel the timer. One countdown subscription at a time is held in
 * stopCountDown and replaced whenever a new one starts.
 */
package com.tencent.tv.qie.teenagers

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.RxUtil
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import tv.douyu.base.util.ToastUtils
import tv.douyu.misc.util.ConfigUtils

class TeenagerManager {
    companion object {

        /**
         * Values passed as the "time_use_up" extra to TeenagersPasswordSettingActivity:
         * TIME_IN_FORBID when launched outside the allowed hours, TIME_USE_UP when the daily time
         * is spent; TIME_USE_UP is also compared with the stored mode state in startTimer.
         */
        val TIME_IN_FORBID = 1
        val TIME_USE_UP = 2

        /**
         * The JVM getter is renamed so it does not clash with the explicit getInstance() below;
         * the lazy block creates one shared manager under a lock.
         */
        @get:JvmName("lazyInstance")
        val instance: TeenagerManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { TeenagerManager() }

        // Kotlin callers name it getInstance(), as the Java callers do.
        fun getInstance(): TeenagerManager = instance

    }


    /**
     * 加密
     * @param content 明文
     * @return 加密后的密文
     */
    private fun encodeTeenagersState(content: String): String {
        // The ciphertext is stored as Base64 text so the file stays plain text; DEFAULT inserts
        // line breaks, which getTeenagersCache drops again when it joins the lines.
        val cipher: Cipher = getChiper(Cipher.ENCRYPT_MODE)
        return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.DEFAULT)
    }

    /**
     * 解密
     *
     * @param encodeString 密文
     * @return 解密后的明文
     */
    private fun decodeTeenagersState(encodeString: String): String {

        val cipher: Cipher = getChiper(Cipher.DECRYPT_MODE)
        //用密匙解密
        return String(
            cipher.doFinal(Base64.decode(encodeString.toByteArray(), Base64.DEFAULT)),
            Charset.forName("UTF-8")
        )
    }

    /**
     * 获取加解密类
     *
     * @param op 加密或解密模式
     */
    private fun getChiper(op: Int): Cipher {
        // DES takes an 8-byte key, so only the first 8 characters are used; key and IV are both
        // fixed, so the same plaintext always gives the same file contents and decoding needs
        // exactly this pair.
        val key = "ENCRYPT_KEY_PLACEHOLDER".substring(0, 8)
        val iv = IvParameterSpec(byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8))
        @SuppressLint("GetInstance") val cipher: Cipher =
            Cipher.getInstance("DES/CBC/PKCS5Padding")

        val keySpec: SecretKey =
            SecretKeySpec(Objects.requireNonNull(key.toByteArray(Charset.forName("UTF-8"))), "DES")
        cipher.init(op, keySpec, iv)
        return cipher
    }


    /**
     * 获取当天青少年模式已开启的时长(秒)
     */
    private fun getCurrentDayOpenTimeDiff(): Int {
        val openTime = MmkvManager.instance.getTeenagersCurrentDayOpenTime()
        // The stored open time is in milliseconds; an unset value of 0 formats as a day in 1970,
        // which is never today, so it yields 0.
        val currentDay = SimpleDateFormat("yyyy-MM-dd").format(Date(openTime))
        if (DateUtils.IsToday(currentDay)) {
            if (openTime != 0L) {
                val current = System.currentTimeMillis() / 1000
                val open = openTime / 1000
                // Elapsed seconds since the mode was first opened today; for example, opened at
                // 10:00 and checked at 10:15 gives 900.
                return (current - open).toInt()
            }
        }
        return 0
    }

    /**
     * 获取存储在sd卡的目录
     * @return
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun getStorageDir() : String? {
        if (ContextCompat.checkSelfPermission(
                SoraApplication.getInstance(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                SoraApplication.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return null
        } else {

            val externalFilesDir = SoraApplication.getInstance().getExternalFilesDir(null)
                ?: return null
            var file: File = externalFilesDir
            // Climbs parent directories until the path no longer contains "/Android"; for
            // /storage/emulated/0/Android/data/pkg/files it stops at /storage/emulated/0, so the
            // cache lives outside the app-specific folder.
            do {
                file = file.parentFile
            } while (file.absolutePath.contains("/Android"))
            return file.canonicalPath
        }
    }

    fun cleanTeenagerCache() {
        MmkvManager.instance.cleanTeenagers()
        // MMKV is cleared even when storage is unavailable; the file is deleted only when the
        // storage root can be resolved.
        val path = getStorageDir() ?: return

        val logoPath = StringBuilder()
            .append(path)
            .append("/qietv")
            .append(File.separator)
            .append(".logo.db")
            .toString()
        val logoFile = File(logoPath)
        if (logoFile.exists()) {
            logoFile.delete()
        }
    }


    /**
     * 获取缓存的青少年模式状态
     */
    fun getTeenagersCache(): TeenagersStateBean? {

        // Without storage access or an external files directory, the cache is treated as absent.
        val path = getStorageDir() ?: return null

        //缓存文件路径
        val logoPath = StringBuilder()
            .append(path)
            .append("/qietv")
            .append(File.separator)
            .append(".logo.db")
            .toString()
        val logoFile = File(logoPath)
        if (logoFile.exists()) {
            val fileReader = FileReader(logoFile)
            val bufferedReader = BufferedReader(fileReader)
            var str: String?
            val stringBuffer = StringBuffer()
            try {
                // Lines are joined without separators, which undoes the line wrapping that
                // Base64.DEFAULT added in encodeTeenagersState.
                while (bufferedReader.readLine().also { str = it } != null) {
                    stringBuffer.append(str)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                fileReader.close()
            }
            //字符串authInfo是加密后的json字符串
            val authInfo = stringBuffer.toString()
            return try {
                // Any failure here, such as a corrupt file or one written with a different key,
                // yields null, so callers treat the state as not cached.
                JSON.parseObject(decodeTeenagersState(authInfo), TeenagersStateBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            return null
        }
    }


    fun getTeesgaersModePassword(): String {
        val password =
            MmkvManager.instance.getTeenagersModePassword()
        // Returns an empty string when no password is stored.
        return password ?: ""
    }

    fun initTeenagerStatus(activity: Activity, invoke: (isTeenagersMode: Boolean) -> Unit) {

        // Non-fragment activities are skipped entirely, including the event listener below, which
        // needs the activity as a lifecycle owner.
        if (activity !is FragmentActivity) return

        var isTeenagersMode = isTeenagersModeOpen()
        if (isTeenagersMode) {

            invoke(true)

            //当前时刻
            val diff = System.currentTimeMillis() - DateUtils.getCurrentDateMillisecond()
            //当天6:00
            val start = 6 * 60 * 60 * 1000L
            //当天22:00
            val end = 22 * 60 * 60 * 1000L
            // diff is milliseconds past DateUtils.getCurrentDateMillisecond(), and the allowed
            // window is 6 to 22 hours past that point, both ends included; 25,200,000 ms (7 hours)
            // starts the timer, while 82,800,000 ms (23 hours) opens the forbidden-time screen.
            if (diff in start..(end)) {
                //6 ：00- 22:00间 开始计时
                startTimer()
            } else {
                //在晚上 跳转的输入密码界面，显示“目前不是青少年使用时段”
                val intent = Intent(
                    QieActivityManager.getInstance().currentActivity(),
                    TeenagersPasswordSettingActivity::class.java
                )
                intent.putExtra("time_use_up", TIME_IN_FORBID)
                activity.startActivity(intent)
            }

            // With the mode on, any prompt still showing under the tag "teenagers_dialog" is
            // closed.
            val dials = activity.supportFragmentManager.fragments
            dials.map {
                if (it is DialogFragment) {
                    if (it.tag == "teenagers_dialog") {
                        it.dismiss()
                    }
                }
            }
        } else {
            val isShow = MmkvManager.instance.getTeenagersDialogShow()
            // The prompt shows only until saveTeenagersDialogShow has stored its flag, which
            // happens right after showing, so later activities skip it.
            if (!isShow) {
                TeenagerDialog().show(activity.supportFragmentManager, "teenagers_dialog")
                MmkvManager.instance.saveTeenagersDialogShow();

                Log.e("yd"," TeenagerDialog")
            }
            invoke(false)
        }

        // The observer is tied to the activity's lifecycle, so it stops receiving events once that
        // activity is destroyed; each call to this method registers one for the given activity.
        LiveEventBus.get("event_teenager_mode_open", Boolean::class.java)
            .observe(activity) {
                invoke.invoke(it)
                if (it) {
                    startTimer()
                } else {
                    //关闭青少年模式
                    stopCountDown?.invoke()
                    // Clearing the handle makes a later stop do nothing. Resetting the open time
                    // to 0 makes getCurrentDayOpenTimeDiff return 0, so reopening grants the full
                    // 40 minutes and records a fresh start time.
                    stopCountDown = null
                    if (MmkvManager.instance.getTeenagersCurrentDayOpenTime() != 0L) {
                        MmkvManager.instance.saveTeenagersCurrentDayOpenTime(0)
                    }
                }
            }
    }

    fun isTeenagersModeOpen(): Boolean {
        var password = MmkvManager.instance.getTeenagersModePassword()

        if (password != null) {
            //如果已经在该设备上开启过青少年模式
            return true
        } else {
            // Falls back to the file cache; when it reports the mode open, its password is read
            // again and copied into MMKV, so later checks take the first branch.
            val teenagersStateBean = getTeenagersCache()
            if (null != teenagersStateBean && teenagersStateBean!!.isTeenagersOpen()) {
                MmkvManager.instance.saveTeenagersModePassword(getTeenagersCache()!!.getPassword())
                return true
            }
        }
        return false
    }

    /**
     * 加入QQ群
     */
    fun joinQQGroup() {
        val intent = Intent()
        intent.data =
            Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D${ConfigUtils.JOINQQGROUPKEY()}")
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // startActivity throws when no app handles the QQ link; in that case a toast built from
        // R.string.uninstall_qq_tip is shown instead.
        try {
            QieActivityManager.getInstance().currentActivity().startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.getInstance().showNewToast(
                SoraApplication.getInstance().applicationContext.getString(R.string.uninstall_qq_tip)
            )
        }
    }

    /**
     * 保存青少年模式的状态
     */
    @Throws(IOException::class)
    fun saveTeenagerState(bean: TeenagersStateBean) {
        // The password goes to MMKV first, so it is kept even when storage access is missing and
        // the method returns before writing the file.
        MmkvManager.instance.saveTeenagersModePassword(
            bean!!.getPassword()
        )
        val path = getStorageDir() ?: return

        val builder = StringBuilder(path)
            .append("/qietv")

        val dir = File("$path/qietv")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        //缓存文件路径
        val logoPath = builder
            .append(File.separator)
            .append(".logo.db")
            .toString()

        // FileWriter truncates any existing file, so each save replaces the whole cached state;
        // failing to open the file propagates as IOException, while errors during the write are
        // only printed.
        val writer = FileWriter(logoPath)
        try {
            val json = JSON.toJSONString(bean)
            writer.write(encodeTeenagersState(json))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writer.close()
        }
    }


    /**
     * Cancels the running countdown, or is null when none is active; startCountDown replaces it,
     * and the close event in initTeenagerStatus invokes and clears it.
     */
    private var stopCountDown: (() -> Unit)? = null

    /**
     * 倒计时，结束时跳转密码界面
     */
    private fun startCountDown(time: Long) {
        stopCountDown?.invoke()
        // Only the final tick, 0, acts: it opens the password screen unless the time-up screen was
        // already recorded for today.
        val disposable = RxUtil.countDown(time).subscribe {
            if (it == 0L) {
                startTeenagersPasswordActivityInTimeUseUp()
            }
        }
        stopCountDown = { disposable.dispose() }
    }

    fun startTimer() {
        val timeUseUpType = MmkvManager.instance.getTeenagersModeState()
        // In the time-used-up state, the countdown runs to 22 hours past the day base; at 20:30,
        // for example, that is 5,400 seconds.
        if (timeUseUpType == TIME_USE_UP) {
            //倒计时到当天22:00
            startCountDown((DateUtils.getCurrentDateMillisecond() + 22 * 60 * 60 * 1000 - System.currentTimeMillis()) / 1000)

        } else {

            val currentDayOpenTimeDiff = getCurrentDayOpenTimeDiff()

            //如果当天使用的时间达到40分钟,禁止观看
            val maxDayOpenTime = 40 * 60
            // The daily allowance is 2,400 seconds: with 900 already used, the countdown gets
            // 1,500, and at or above 2,400 the password screen opens at once.
            if (currentDayOpenTimeDiff < maxDayOpenTime) {
                //拿剩余的时间
                val diff = maxDayOpenTime - currentDayOpenTimeDiff
                startCountDown(diff.toLong())

                //记录当天开启的时间
                if (currentDayOpenTimeDiff == 0) {
                    // Only a fresh day, where the diff is 0, records a start time, so restarting
                    // the timer later the same day keeps counting from the first open.
                    MmkvManager.instance.saveTeenagersCurrentDayOpenTime(System.currentTimeMillis())
                }
            } else {
                startTeenagersPasswordActivityInTimeUseUp()
            }
        }
    }

    /**
     * 启动Activity
     */
    private fun startTeenagersPasswordActivityInTimeUseUp() {
        val timeUseUpTime = MmkvManager.instance.getTeenagersTimeUseUpTime()
        val currentDay = SimpleDateFormat("yyyy-MM-dd").format(Date(timeUseUpTime))

        // Skips the launch when the stored time-up timestamp falls on today; an unset value of 0
        // lies in 1970, so the screen opens.
        if (DateUtils.IsToday(currentDay)) {
            return
        } else {
            val activity = QieActivityManager.getInstance().currentActivity();
            val intent = Intent(
                QieActivityManager.getInstance().currentActivity(),
                TeenagersPasswordSettingActivity::class.java
            )
            intent.putExtra("time_use_up",TIME_USE_UP)
            activity.startActivity(intent);
        }
    }
}
