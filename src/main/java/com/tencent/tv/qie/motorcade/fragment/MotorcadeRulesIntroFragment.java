/*
 * Shows a list of seven labels, each with an answer view that opens and closes and an arrow icon
 * that points up or down to match. onCreateView inflates the view binding once and keeps it in a
 * field. initUI then runs initListener, which first stores a Boolean false tag on every label
 * under labelKey and only afterwards attaches the click listeners. Each click goes through the
 * matching toggleAnswerN method. That method reads the label's tag, shows or hides the answer,
 * swaps the arrow, flips the tag and finally reports the click to the Sensors Data auto-track
 * helper. The binding field and the per-label tags are the only state the methods share.
 */
package com.tencent.tv.qie.motorcade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.motorcade.R;
import com.tencent.tv.qie.motorcade.databinding.FragmentMotocadeRulesIntroBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MotorcadeRulesIntroFragment extends SoraFragment {
    /**
     * Null until onCreateView first runs; from then on it keeps the same binding, and every method
     * reads it through a null check instead of assuming it exists.
     */
    @Nullable
    private FragmentMotocadeRulesIntroBinding binding;
    // tag key under which each label stores whether its answer is expanded
    private final int labelKey;

    /**
     * The key is fixed per instance, and the same value is used by every setTag and getTag call
     * below, so a label's expanded flag is found again only under this exact key. View.setTag(int,
     * Object) throws for keys that look like framework ids or belong to no package, so a
     * replacement value must keep an application-resource form.
     */
    public MotorcadeRulesIntroFragment() {
        this.labelKey = -615133084;
    }

    /**
     * Works in two passes over the seven labels: every tag is set first and every listener second,
     * so no label can be clicked before its tag holds a Boolean. Each step is skipped when the
     * binding or that label is null. Calling this again resets every tag to false without touching
     * the answers' visibility or the arrows.
     */
    private final void initListener() {
        FragmentMotocadeRulesIntroBinding tagBinding1 = this.binding;
        TextView tagLabel1 = tagBinding1 != null ? tagBinding1.tvLabel1 : null;
        if (tagLabel1 != null) {
            // False makes the first click on this label take the expand branch of toggleAnswer1:
            // the answer becomes visible, the arrow points up and the tag becomes true.
            tagLabel1.setTag(this.labelKey, false);
        }

        FragmentMotocadeRulesIntroBinding tagBinding2 = this.binding;
        TextView tagLabel2 = tagBinding2 != null ? tagBinding2.tvLabel2 : null;
        if (tagLabel2 != null) {
            tagLabel2.setTag(this.labelKey, false);
        }

        FragmentMotocadeRulesIntroBinding tagBinding3 = this.binding;
        TextView tagLabel3 = tagBinding3 != null ? tagBinding3.tvLabel3 : null;
        if (tagLabel3 != null) {
            tagLabel3.setTag(this.labelKey, false);
        }

        FragmentMotocadeRulesIntroBinding tagBinding4 = this.binding;
        TextView tagLabel4 = tagBinding4 != null ? tagBinding4.tvLabel4 : null;
        if (tagLabel4 != null) {
            tagLabel4.setTag(this.labelKey, false);
        }

        FragmentMotocadeRulesIntroBinding tagBinding5 = this.binding;
        TextView tagLabel5 = tagBinding5 != null ? tagBinding5.tvLabel5 : null;
        if (tagLabel5 != null) {
            tagLabel5.setTag(this.labelKey, false);
        }

        FragmentMotocadeRulesIntroBinding tagBinding6 = this.binding;
        TextView tagLabel6 = tagBinding6 != null ? tagBinding6.tvLabel6 : null;
        if (tagLabel6 != null) {
            tagLabel6.setTag(this.labelKey, false);
        }

        FragmentMotocadeRulesIntroBinding tagBinding7 = this.binding;
        TextView tagLabel7 = tagBinding7 != null ? tagBinding7.tvLabel7 : null;
        if (tagLabel7 != null) {
            tagLabel7.setTag(this.labelKey, false);
        }

        // Listeners are attached only after all seven tags exist, because each toggle method
        // unboxes the tag it reads.
        FragmentMotocadeRulesIntroBinding clickBinding1 = this.binding;
        TextView clickLabel1 = clickBinding1 != null ? clickBinding1.tvLabel1 : null;
        if (clickLabel1 != null) {
            // The anonymous listener captures the outer fragment and hands it, together with the
            // clicked view, to the static toggle method. The view is used only for click tracking,
            // while the answer and arrow are looked up again through the fragment's binding.
            clickLabel1.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer1(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }

        FragmentMotocadeRulesIntroBinding clickBinding2 = this.binding;
        TextView clickLabel2 = clickBinding2 != null ? clickBinding2.tvLabel2 : null;
        if (clickLabel2 != null) {
            // Same wiring as the first label, routed to toggleAnswer2 so the second label drives
            // only the second answer and arrow.
            clickLabel2.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer2(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }

        FragmentMotocadeRulesIntroBinding clickBinding3 = this.binding;
        TextView clickLabel3 = clickBinding3 != null ? clickBinding3.tvLabel3 : null;
        if (clickLabel3 != null) {
            // Routes clicks on the third label to toggleAnswer3.
            clickLabel3.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer3(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }

        FragmentMotocadeRulesIntroBinding clickBinding4 = this.binding;
        TextView clickLabel4 = clickBinding4 != null ? clickBinding4.tvLabel4 : null;
        if (clickLabel4 != null) {
            // Routes clicks on the fourth label to toggleAnswer4.
            clickLabel4.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer4(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }

        FragmentMotocadeRulesIntroBinding clickBinding5 = this.binding;
        TextView clickLabel5 = clickBinding5 != null ? clickBinding5.tvLabel5 : null;
        if (clickLabel5 != null) {
            // Routes clicks on the fifth label to toggleAnswer5.
            clickLabel5.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer5(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }

        FragmentMotocadeRulesIntroBinding clickBinding6 = this.binding;
        TextView clickLabel6 = clickBinding6 != null ? clickBinding6.tvLabel6 : null;
        if (clickLabel6 != null) {
            // Routes clicks on the sixth label to toggleAnswer6.
            clickLabel6.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer6(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }

        FragmentMotocadeRulesIntroBinding clickBinding7 = this.binding;
        TextView clickLabel7 = clickBinding7 != null ? clickBinding7.tvLabel7 : null;
        if (clickLabel7 != null) {
            // Routes clicks on the seventh label to toggleAnswer7.
            clickLabel7.setOnClickListener(new View.OnClickListener() {
                         public final void onClick(View view) {
                             MotorcadeRulesIntroFragment.toggleAnswer7(MotorcadeRulesIntroFragment.this, view);
                         }
                     });
        }
    }

    /**
     * Flips the first question between open and closed. A true tag means it is open, so it hides
     * tvAnswer1 and sets the down arrow; a false tag means it is closed, so it shows tvAnswer1 and
     * sets the up arrow. Trace: after initListener the tag is false, so the first click shows the
     * answer, sets the up arrow and stores true. A second click reads true, hides the answer, sets
     * the down arrow and stores false again. It is static and takes the fragment explicitly,
     * reaching the private binding and labelKey through that parameter.
     */
    public static void toggleAnswer1(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        // The label is assigned inside the condition, so tag stays null only when the binding or
        // tvLabel1 is missing; otherwise it is whatever initListener or a previous click stored.
        if (binding == null || (label = binding.tvLabel1) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // Requires the tag to be a non-null Boolean at this point, which holds once initListener
        // has run on a bound view.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        // The answer, arrow and tag are read from fresh reads of the binding field rather than
        // from the local copy taken above; each read is null-checked on its own.
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer1 : null;
            if (answer != null) {
                // The answer takes no space and the rows below move up.
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow1 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer1 : null;
            if (answer != null) {
                // VISIBLE gives the answer back its space in the layout, pushing the rows below it
                // down.
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow1 : null;
            if (arrow != null) {
                // The up arrow marks an open answer; the down arrow in the other branch marks a
                // closed one, so icon and tag stay in step.
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        // The tag is flipped only after visibility and arrow are updated. It is read again here
        // instead of reusing booleanValue; both come from the same label and key, so the stored
        // value is the negation of the branch just taken.
        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel1) == null)) {
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        // Reports the click for every toggle, whichever branch ran, and does so after all state
        // changes are done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same open/close logic as toggleAnswer1, applied to tvLabel2, tvAnswer2 and ivArrow2. The tag
     * on tvLabel2 must already be a Boolean before the first click.
     */
    public static void toggleAnswer2(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        if (binding == null || (label = binding.tvLabel2) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // Each label keeps its own flag, so opening the second answer leaves every other answer as
        // it was.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer2 : null;
            if (answer != null) {
                // GONE frees the answer's space, so rows below move up.
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow2 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer2 : null;
            if (answer != null) {
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow2 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel2) == null)) {
            // The stored flag becomes the opposite of booleanValue, ready for the next click on
            // this label.
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Open/close toggle for the third question, using tvLabel3, tvAnswer3 and ivArrow3 and the
     * same labelKey tag.
     */
    public static void toggleAnswer3(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        if (binding == null || (label = binding.tvLabel3) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // Unboxes the third label's flag; initListener set it to false, so the first click opens
        // this answer.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer3 : null;
            if (answer != null) {
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow3 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer3 : null;
            if (answer != null) {
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow3 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel3) == null)) {
            // Flips the third label's flag after the views change, keeping tag and arrow
            // consistent.
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Open/close toggle for the fourth question, using tvLabel4, tvAnswer4 and ivArrow4.
     */
    public static void toggleAnswer4(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        if (binding == null || (label = binding.tvLabel4) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // A true value selects the closing branch: answer GONE and arrow down.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer4 : null;
            if (answer != null) {
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow4 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer4 : null;
            if (answer != null) {
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow4 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel4) == null)) {
            // The stored flag alternates on every click: false, true, false, and so on.
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Open/close toggle for the fifth question, using tvLabel5, tvAnswer5 and ivArrow5.
     */
    public static void toggleAnswer5(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        if (binding == null || (label = binding.tvLabel5) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // Reads the fifth label's flag, which must be a Boolean set earlier under labelKey.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer5 : null;
            if (answer != null) {
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow5 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer5 : null;
            if (answer != null) {
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow5 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel5) == null)) {
            // Negates the fifth label's flag so the next click takes the other branch.
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Open/close toggle for the sixth question, using tvLabel6, tvAnswer6 and ivArrow6.
     */
    public static void toggleAnswer6(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        if (binding == null || (label = binding.tvLabel6) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // A false value selects the opening branch: answer VISIBLE and arrow up.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer6 : null;
            if (answer != null) {
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow6 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer6 : null;
            if (answer != null) {
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow6 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel6) == null)) {
            // Negates the sixth label's flag after the visibility and icon updates.
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Open/close toggle for the seventh and last question, using tvLabel7, tvAnswer7 and ivArrow7.
     */
    public static void toggleAnswer7(MotorcadeRulesIntroFragment fragment, View view) {
        Object tag;
        TextView toggledLabel;
        TextView label;
        FragmentMotocadeRulesIntroBinding binding = fragment.binding;
        if (binding == null || (label = binding.tvLabel7) == null) {
            tag = null;
        } else {
            tag = label.getTag(fragment.labelKey);
        }

        // Reads the seventh label's flag, which initListener sets to false before any listener
        // exists.
        boolean booleanValue = ((Boolean) tag).booleanValue();
        FragmentMotocadeRulesIntroBinding currentBinding = fragment.binding;
        if (booleanValue) {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer7 : null;
            if (answer != null) {
                answer.setVisibility(View.GONE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow7 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_down);
            }
        } else {
            TextView answer = currentBinding != null ? currentBinding.tvAnswer7 : null;
            if (answer != null) {
                answer.setVisibility(View.VISIBLE);
            }

            FragmentMotocadeRulesIntroBinding arrowBinding = fragment.binding;
            AppCompatImageView arrow = arrowBinding != null ? arrowBinding.ivArrow7 : null;
            if (arrow != null) {
                arrow.setImageResource(R.drawable.icon_motocade_arrow_up);
            }
        }

        FragmentMotocadeRulesIntroBinding labelBinding = fragment.binding;
        if (!(labelBinding == null || (toggledLabel = labelBinding.tvLabel7) == null)) {
            // Negates the seventh label's flag, completing the toggle for the last row.
            toggledLabel.setTag(fragment.labelKey, Boolean.valueOf(!((Boolean) toggledLabel.getTag(fragment.labelKey)).booleanValue()));
        }
        // Click tracking runs last here too, as in the other six toggle methods.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Every step of initListener depends on a non-null binding. If this runs before onCreateView
     * has set the field, each null-checked step is skipped and no tags or listeners are attached.
     */
    @Override
    public void initUI() {
        initListener();
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The binding is created only once per fragment instance. If onCreateView runs again, the
        // same view objects are passed on, still carrying the tags and click listeners set
        // earlier.
        if (this.binding == null) {
            // The single-argument inflate attaches the layout to no parent, so the root's layout
            // parameters are not resolved against viewGroup here.
            this.binding = FragmentMotocadeRulesIntroBinding.inflate(layoutInflater);
        }
        // Hands the kept binding to the base class's four-argument onCreateView, whose result is
        // returned as this fragment's view.
        return super.onCreateView(layoutInflater, viewGroup, bundle, this.binding);
    }
}
