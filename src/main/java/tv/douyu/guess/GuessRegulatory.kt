/*
 * Keeps guess-feature switches in the private "guess_switch" preferences through one shared
 * instance. saveGuessSwitch turns each string flag into a boolean, and the read-only properties
 * read those values back. Before any save, every switch reads as true.
 */
package tv.douyu.guess

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.model.bean.GuessSwitchBean

class GuessRegulatory private constructor() {

    private val preferences: SharedPreferences =
        SoraApplication.getInstance().getSharedPreferences("guess_switch", Context.MODE_PRIVATE)

    fun saveGuessSwitch(bean: GuessSwitchBean) {
        val edt = preferences.edit()
        // Only the exact string "1" stores true; "0", null or any other value stores false.
        edt.putBoolean("shop", TextUtils.equals("1", bean.shop))
        edt.putBoolean("room", TextUtils.equals("1", bean.room))
        edt.putBoolean("match", TextUtils.equals("1", bean.match))
        edt.putBoolean("expert", TextUtils.equals("1", bean.expert))
        edt.putBoolean("channel", TextUtils.equals("1", bean.channel))
        // commit writes synchronously, so the getters see the new values right after this returns.
        edt.commit()
    }

    /**
     * Defaults to true when nothing has been saved yet, and likewise for the other switches.
     */
    val shopSwitch: Boolean
        get() = preferences.getBoolean("shop", true)

    val roomSwitch: Boolean
        get() = preferences.getBoolean("room", true)

    val matchSwitch: Boolean
        get() = preferences.getBoolean("match", true)

    val expertSwitch: Boolean
        get() = preferences.getBoolean("expert", true)

    val channelSwitch: Boolean
        get() = preferences.getBoolean("channel", true)

    /**
     * The nested object is initialised on first access to instance, so the preferences are opened
     * lazily and only once.
     */
    private object Holder {
        val regulatory = GuessRegulatory()
    }

    companion object {

        /**
         * JvmStatic lets Java callers use GuessRegulatory.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        val instance: GuessRegulatory
            get() = Holder.regulatory
    }
}
