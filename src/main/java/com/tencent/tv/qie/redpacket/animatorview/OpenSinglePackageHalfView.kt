/*
 * Builds a stack of red-packet cards and plays their opening and browsing animations inside a
 * FrameLayout. On construction it inflates its layout, makes one card view per bean in a six-item
 * list, and starts a one-time chain: the unopened layout animates, gets swapped for the opened
 * layout, scales, and then the star and card stack animate. Each later tap on the next button
 * animates the top card out and back in, hides it and raises the card below it. redPackageIndex
 * counts the cards still unopened, and redNum drives the position label. Taps on next and close
 * are ignored until the chain clears isFirst; close plays a leave animation and then tells the
 * registered RedPackageDialogInterface.
 */
package com.tencent.tv.qie.redpacket.animatorview

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.RedPackageTestBean
import tv.douyu.base.view.WrapContentDraweeView

class OpenSinglePackageHalfView : FrameLayout {
    private val viewRoot: View
    /**
     * Set only through setRedPackageDialogInterface; while it is null, closing still animates but
     * no one is notified.
     */
    private var mRedPackageDialogInterface: RedPackageDialogInterface? = null
    private var isFirst = false
    private lateinit var single_half_prepare_avatar: SimpleDraweeView


    private lateinit var tv_single_half_prepare_title: TextView
    private lateinit var icon_red_package_close: ImageView
    private lateinit var iv_red_package_star: ImageView
    private lateinit var single_half_card_img: WrapContentDraweeView
    private lateinit var tv_test_num: TextView
    private lateinit var fl_red_package_card: FrameLayout
    /**
     * Holds one card view per bean, in list order. A FrameLayout draws its last child on top, so
     * the highest index is the visible card.
     */
    lateinit var fl_red_package_card_parent: FrameLayout
    private lateinit var tv_single_half_info_avatar: SimpleDraweeView
    private lateinit var tv_single_half_info_title: TextView
    private lateinit var tv_single_half_info_date: TextView
    private lateinit var tv_single_half_info_des: TextView
    lateinit var tv_next_package: TextView


    private lateinit var single_package_half_bottom_ad: SimpleDraweeView
    private lateinit var tv_start_animator: TextView

    private lateinit var red_package_unopen_layout: LinearLayout

    private lateinit var red_package_open_layout: LinearLayout

    private var headerList: ArrayList<RedPackageTestBean>? = null

    /**
     * One-based position shown in the next label: it starts at 1 and goes up by one each time the
     * parent animation ends, so the label reads (1/6), then (2/6), and so on.
     */
    private var redNum: Int = 1


    /**
     * Animates the top child out, then in again, then hides it. The next card is raised between
     * those two phases, so the opened card ends up just below the new top card.
     */
    private fun headOpenAnimation() {
        val childAt = fl_red_package_card_parent.getChildAt(fl_red_package_card_parent.childCount - 1)

        val outAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_open_out_animator
        )
        outAnimator.setTarget(childAt)
        outAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Trace with six cards in the order [0..5]: on the first pass the top card is 5,
                // the index drops from 6 to 5, and child 4 is raised, giving [0,1,2,3,5,4]. On the
                // next pass card 4 is on top, the index becomes 4, child 3 is raised, and the
                // order becomes [0,1,2,5,4,3].
                redPackageIndex--
                fl_red_package_card_parent.getChildAt(redPackageIndex - 1).bringToFront()
                // Once only one unopened card is left, the star is hidden.
                if (redPackageIndex == 1) {
                    iv_red_package_star.visibility = View.INVISIBLE
                }
                val animatorSet =
                    AnimatorInflater.loadAnimator(context, R.animator.red_package_half_open_in_animator)
                // Replaces the duration from the animator resource with 200 ms for the return
                // phase.
                animatorSet.duration = 200
                animatorSet.setTarget(childAt)
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The button is enabled again only here, after both phases, and it is
                        // disabled when the parent animation starts, so one card change runs at a
                        // time.
                        tv_next_package.isEnabled = true
                        // The opened card is hidden but stays in the parent, so childCount, and
                        // with it the label total, stays equal to the list size.
                        childAt.visibility = View.GONE
                        fl_red_package_card_parent.clearAnimation()

                    }
                })
                animatorSet.start()

            }
        })
        outAnimator.start()


    }

    /**
     * Starts the card animation and the whole-stack animation in the same call. redNum moves when
     * the stack animation ends, whether or not the card animation has finished.
     */
    private fun headOpenNextAnimation() {
        headOpenAnimation()
        val loadAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_open_next_parent_animator
        )
        loadAnimator.setTarget(fl_red_package_card_parent)
        loadAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                redNum++;
                tv_next_package.text =
                    "下一个 (${redNum}/${fl_red_package_card_parent.childCount})"
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                tv_next_package.isEnabled = false
            }
        })
        loadAnimator.start()


    }

    /**
     * Number of unopened cards. setHeaderData sets it to childCount, each opened card lowers it by
     * one, and the next button stops acting once it reaches 1.
     */
    private var redPackageIndex: Int = 0

    /**
     * Last step of the opening chain. The same animator resource is loaded twice because each
     * Animator holds a single target: one copy drives the star and the other drives the card
     * stack, and both play together. When they end, isFirst is cleared, which unlocks both
     * buttons.
     */
    private fun headOutAnimation() {

        val usAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_open_first_animator
        )
        val hisAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_open_first_animator
        )
        usAnimator.setTarget(iv_red_package_star)
        hisAnimator.setTarget(fl_red_package_card_parent)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(usAnimator, hisAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                iv_red_package_star.clearAnimation()
                fl_red_package_card_parent.clearAnimation()
                isFirst = false
            }
        })
        animatorSet.start()
    }


    /**
     * The range 0..5 is inclusive, so this makes six beans numbered 0 to 5, which gives six cards.
     */
    private fun initHeaderTestData() {
        headerList = ArrayList()
        for (i in 0..5) {
            val tRedPackageTestBean = RedPackageTestBean()
            tRedPackageTestBean.num = i
            headerList?.add(tRedPackageTestBean)

        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewRoot = LayoutInflater.from(getContext()).inflate(R.layout.single_red_package_layout, this)
        isFirst = true
        initView()
    }

    /**
     * Order matters here: views are bound first, then the data is built, then the cards are added.
     * The next label reads childCount, so it is set only after the cards exist.
     */
    private fun initView() {
        initViews(getRootView())
        initHeaderTestData()

        // Removes any children declared in the layout, so childCount equals the number of beans.
        fl_red_package_card_parent.removeAllViews()
        setHeaderData(headerList!!)
        // isFirst is set true in the constructor and flipped when the opening chain ends, so the
        // opening sequence runs once per instance and the listeners below wait for it.
        if (isFirst) {
            preperOpenPackageAnimation()
        }

        tv_next_package.setOnClickListener {
            // 有数据下一个再展开
            if (redPackageIndex != 1 && !isFirst) {
                headOpenNextAnimation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        icon_red_package_close.setOnClickListener {
            if (!isFirst) {
                packageMoAnimation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /**
     * Binds every lateinit view field. This must run before any card, label or animation code
     * reads those fields.
     */
    private fun initViews(rootView: View) {
        single_half_prepare_avatar = rootView.findViewById<SimpleDraweeView>(R.id.single_half_prepare_avatar)

        tv_single_half_prepare_title = rootView.findViewById<TextView>(R.id.tv_single_half_prepare_title)

        icon_red_package_close = rootView.findViewById<ImageView>(R.id.icon_red_package_close)

        iv_red_package_star = rootView.findViewById<ImageView>(R.id.iv_red_package_star)

        single_half_card_img = rootView.findViewById<WrapContentDraweeView>(R.id.single_half_card_img)

        tv_test_num = rootView.findViewById<TextView>(R.id.tv_test_num)

        fl_red_package_card = rootView.findViewById<FrameLayout>(R.id.fl_red_package_card)

        fl_red_package_card_parent = rootView.findViewById<FrameLayout>(R.id.fl_red_package_card_parent)

        tv_single_half_info_avatar = rootView.findViewById<SimpleDraweeView>(R.id.tv_single_half_info_avatar)

        tv_single_half_info_title = rootView.findViewById<TextView>(R.id.tv_single_half_info_title)

        tv_single_half_info_date = rootView.findViewById<TextView>(R.id.tv_single_half_info_date)

        tv_single_half_info_des = rootView.findViewById<TextView>(R.id.tv_single_half_info_des)

        tv_next_package = rootView.findViewById<TextView>(R.id.tv_next_package)


        single_package_half_bottom_ad = rootView.findViewById<SimpleDraweeView>(R.id.single_package_half_bottom_ad)

        tv_start_animator = rootView.findViewById<TextView>(R.id.tv_start_animator)


        red_package_unopen_layout = rootView.findViewById<LinearLayout>(R.id.red_package_unopen_layout)

        red_package_open_layout = rootView.findViewById<LinearLayout>(R.id.red_package_open_layout)
    }

    /**
     * Plays the leave animation on the opened layout. When it ends, the dialog interface is told
     * to close, with this view's toString as the argument.
     */
    private fun packageMoAnimation() {
        val loadAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_leave_animator
        )
        loadAnimator.setTarget(red_package_open_layout)
        loadAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                rootView.clearAnimation();
                mRedPackageDialogInterface?.closeRedPackage(this@OpenSinglePackageHalfView.toString())
            }
        })
        loadAnimator.start()
    }

    /**
     * First step of the opening chain. The unopened layout stays visible while it animates. When
     * the animation ends, the two layouts swap and the scale step follows.
     */
    private fun preperOpenPackageAnimation() {
        val loadAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_preper_open_animator
        )
        loadAnimator.setTarget(red_package_unopen_layout)
        loadAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                red_package_unopen_layout.visibility = View.GONE
                red_package_open_layout.visibility = View.VISIBLE
                redPackageOutScaleAnimation()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                red_package_unopen_layout.visibility = View.VISIBLE
                red_package_open_layout.visibility = View.GONE


            }
        })
        loadAnimator.start()
    }

    /**
     * Second step of the chain: it scales the opened layout and then hands off to
     * headOutAnimation.
     */
    private fun redPackageOutScaleAnimation() {
        val loadAnimator = AnimatorInflater.loadAnimator(
            context,
            R.animator.red_package_half_out_scale_animator
        )
        loadAnimator.setTarget(red_package_open_layout)
        loadAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                headOutAnimation()
            }
        })
        loadAnimator.start()

    }

    private fun setPrepareData() {
        single_half_prepare_avatar.setImageURI("")
        tv_single_half_prepare_title.text = "示例 为发烧而生"
        single_package_half_bottom_ad.setImageURI("")
    }

    private fun setCardPackageData() {
        single_half_card_img.setImageURI("")
    }

    private fun setPackageInfoData() {
        tv_single_half_info_avatar.setImageURI("")
        tv_single_half_info_title.text = ""
        tv_single_half_info_date.text = ""
        tv_single_half_info_des.text = ""
    }

    /**
     * Each card is inflated without a parent and added at index i, so the child order matches the
     * list order and the last bean is on top. With six beans, redPackageIndex becomes 6 and the
     * label shows (1/6).
     */
    private fun setHeaderData(headerList: ArrayList<RedPackageTestBean>) {
        val view = headerList
        val size = view.size

        for (i in 0 until size) {
            val inflate =
                LayoutInflater.from(getContext()).inflate(R.layout.fl_red_package_card_layout, null)
            val tRedPackageTestBean = view.get(i)

            inflate.findViewById<TextView>(R.id.tv_test_num).text = tRedPackageTestBean.num.toString()
            fl_red_package_card_parent.addView(inflate, i)
        }
        redPackageIndex = fl_red_package_card_parent.childCount
        tv_next_package.text = "下一个 (${1}/${fl_red_package_card_parent.childCount})"
    }

    /**
     * Registers the receiver for the close callback sent at the end of packageMoAnimation.
     */
    fun setRedPackageDialogInterface(mRedPackageDialogInterface: RedPackageDialogInterface) {
        this.mRedPackageDialogInterface = mRedPackageDialogInterface
    }
}
