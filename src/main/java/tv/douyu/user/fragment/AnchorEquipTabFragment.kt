/*
 * Hosts two AnchorEquipFragment pages for the same year and month, type 2 first and type 1 second,
 * in a ViewPager paired with a segment control. Taps on the control move the pager, and page
 * swipes move the control's selection, so both stay on the same index. The arguments must come
 * from newInstance, because year and month are read with !!.
 */
package tv.douyu.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sevenheaven.segmentcontrol.SegmentControl
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.live.R
import tv.douyu.control.MainViewPagerAdapter

class AnchorEquipTabFragment : SoraFragment() {

    private lateinit var viewPager: ViewPager
    private lateinit var segmentControl: SegmentControl
    private var year: String? = null
    private var month: String? = null

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container, null, R.layout.fragment_tab_equip)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        year = arguments?.getString("year")
        month = arguments?.getString("month")
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // The segment index is used directly as the page index, so the control's segments must
        // follow the order of the fragments list.
        segmentControl.setOnSegmentControlClickListener { index ->
            viewPager.currentItem = index
        }

        var fragments = ArrayList<Fragment>()
        // Index 0 is type 2 and index 1 is type 1; both children get the same year and month.
        fragments.add(AnchorEquipFragment.newInstance(year!!, month!!, 2))
        fragments.add(AnchorEquipFragment.newInstance(year!!, month!!, 1))

        val adapter = MainViewPagerAdapter(childFragmentManager, fragments)
        viewPager.adapter = adapter

        // Selects the first segment to match the pager's starting page, since the page listener
        // below is not yet attached.
        segmentControl.setSelectedIndex(0)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only this callback does anything; it mirrors swipes back onto the control.
            override fun onPageSelected(position: Int) {
                segmentControl.setSelectedIndex(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    private fun initViews(view: View) {
        segmentControl = view.findViewById<SegmentControl>(R.id.sc_consume)
        viewPager = view.findViewById<ViewPager>(R.id.vp_consume)
    }

    companion object {

        fun newInstance(year: String, month: String): AnchorEquipTabFragment {
            val a_frag = AnchorEquipTabFragment()
            val bundle = Bundle()
            bundle.putString("year", year)
            bundle.putString("month", month)
            a_frag.setArguments(bundle)
            return a_frag
        }
    }


}
