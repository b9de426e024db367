/*
 * Lists the available resolutions of an on-demand video as buttons and marks the one that matches
 * the stored resolution setting. Tapping a button saves its resolution in Config and passes the
 * listener a video URL built from the line's key, together with the button's label.
 */
package tv.douyu.control.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;

import java.util.List;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;

/**
 * 点播清晰度线路列表adapter
 */
public class DemandLineListAdapter extends BaseQuickAdapter<VideoLinesbean, BaseViewHolder> {

	/**
	 * Shared settings object; the selected state is read from it and written to it.
	 */
	final private Config config;
	
	private OnDemandLineChangeListener changeListener;

	public DemandLineListAdapter(List<VideoLinesbean> data) {
		super(R.layout.item_demand_lines, data);
		config = Config.getInstance(SoraApplication.getInstance());
	}

	public void setOnDemandLineChangeListener(OnDemandLineChangeListener changeListener){
		this.changeListener = changeListener;
	}

	protected void bindLine(BaseViewHolder helper, final VideoLinesbean data) {
		final TextView lineButton = helper.getView(R.id.line_btn);
        // Selection follows the saved value rather than the tapped position, so it is right again
        // whenever the list is rebound.
        if (data.getClear() == config.getDemand_resolution_state()) {
            lineButton.setSelected(true);
        } else {
            lineButton.setSelected(false);
        }
		lineButton.setText(Config.DemandResolutionMState.toString(data.getClear()));
		lineButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lineButton.setPressed(true);
				lineButton.setTextColor(Color.RED);
				// Saved before the listener runs, so the listener can already read the new
				// setting.
				config.setDemand_resolution_state(data.getClear());
                if (changeListener != null) {
                    // The title is the label set above from the resolution value.
                    changeListener.onDemandLineChanged(APIHelper.getSingleton().getVideoUrl(data.getKey()), lineButton.getText().toString());
                }
			}
		});
	}

	@Override
	protected void convert(BaseViewHolder holder, VideoLinesbean videoLinesbean) {
		bindLine(holder, videoLinesbean);
	}

	public interface OnDemandLineChangeListener{
		/**
		 * 切换线路回调
		 * @param url 视频链接
		 * @param title 清晰度
		 */
		public void onDemandLineChanged(String url, String title);
	}
}
