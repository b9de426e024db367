/*
 * Picks the looping loading animation for a sports category id. The ids "1" to "5" select shoot,
 * football, billiards, volleyball or boxing, and every other value, null included, selects the
 * bicycle animation. Shoot and bicycle come from prebuilt animation drawables, while the other
 * four are assembled frame by frame from numbered drawable resources found by reflection. Each
 * call builds a new drawable.
 */
package tv.douyu.control.manager

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.Log

import com.tencent.tv.qie.R

object LoadAnimationManager {
    private var shootCateId = "1"
    private var footballCateId = "2"
    private var billiardsCateId = "3"
    private var volleyballCateId = "4"
    private var boxingCateId = "5"
    private val defaultCateId = "0"

    fun getAnimationByCateId(context: Context, cate_type: String?): AnimationDrawable? {
        val context1 = context.applicationContext
        return when (cate_type) {
            shootCateId -> getShootAnimation(context1)
            footballCateId -> getFootballAnimation(context1)
            billiardsCateId -> getBilliardsAnimation(context1)
            volleyballCateId -> getVolleyballAnimation(context1)
            boxingCateId -> getBoxingAnimation(context1)
            else -> getBicycleAnimation(context1)
        }
    }

    private fun getBicycleAnimation(context: Context): AnimationDrawable? {
        // The cast assumes the resource is an animation list; any other drawable type throws
        // ClassCastException.
        return context.resources.getDrawable(R.drawable.bicycle_load_anim) as AnimationDrawable
    }

    private fun getShootAnimation(context: Context): AnimationDrawable? {
        return context.resources.getDrawable(R.drawable.shoot_load_anim) as AnimationDrawable
    }

    /**
     * Loads frames boxing_1 to boxing_52 at 50 ms each, so one loop takes 52 × 50 = 2600 ms. Each
     * frame is found by looking up its field name in R.drawable, and the field's int value is the
     * resource id.
     */
    private fun getBoxingAnimation(context: Context): AnimationDrawable? {
        val drawable = AnimationDrawable()
        try {
            for (i in 1..52) {
                val field = R.drawable::class.java.getField("boxing_$i")
                drawable.addFrame(context.resources.getDrawable(field.getInt(field.getName())), 50)
            }
            drawable.isOneShot = false
        } catch (e: Exception) {
            Log.i("anim_info",e.toString())
        }
        return drawable
    }

    private fun getVolleyballAnimation(context: Context): AnimationDrawable? {
        val drawable = AnimationDrawable()
        try {
            // 56 frames of 50 ms each give a 2800 ms loop.
            for (i in 1..56) {
                val field = R.drawable::class.java.getField("volleyball_$i")
                drawable.addFrame(context.resources.getDrawable(field.getInt(field.getName())), 50)
            }
            drawable.isOneShot = false
        } catch (e: Exception) {
            Log.i("anim_info",e.toString())
        }
        return drawable
    }

    private fun getBilliardsAnimation(context: Context): AnimationDrawable? {
        val drawable = AnimationDrawable()
        try {
            // 50 frames of 50 ms each give a 2500 ms loop.
            for (i in 1..50) {
                val field = R.drawable::class.java.getField("billiards_$i")
                val resource = field.getInt(field.getName())
                drawable.addFrame(context.resources.getDrawable(resource), 50)
            }
            drawable.isOneShot = false
        } catch (e: Exception) {
            Log.i("anim_info",e.toString())
        }
        return drawable
    }

    private fun getFootballAnimation(context: Context): AnimationDrawable? {
        val drawable = AnimationDrawable()
        try {
            // 38 frames make a 1900 ms loop. As in the other builders, a failed lookup returns
            // only the frames added so far.
            for (i in 1..38) {
                val field = R.drawable::class.java.getField("football_$i")
                val resource = field.getInt(field.getName())
                drawable.addFrame(context.resources.getDrawable(resource), 50)
            }
            drawable.isOneShot = false
        } catch (e: Exception) {
            Log.i("anim_info",e.toString())
        }

        return drawable
    }
}
