/*
 * Empty SoraFragment subclass that adds nothing to the inherited behavior.
 */
package tv.douyu.view.fragment;

import com.tencent.tv.qie.base.SoraFragment;

public class TempFragment extends SoraFragment{

}
