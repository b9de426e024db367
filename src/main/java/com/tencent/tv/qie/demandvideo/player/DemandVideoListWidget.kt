/*
 * Shows a vertical list of videos similar to a given video id, built on BaseLiveListWidget's
 * loading flow. initVideoShow stores the id, triggers the request and makes the widget visible. A
 * successful response fills both the base loader and the adapter and highlights the row of the
 * current video. Tapping a row hands that video's id to mediaControllerListener.
 */
package com.tencent.tv.qie.demandvideo.player

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.player.ui.BaseLiveListWidget

class DemandVideoListWidget : BaseLiveListWidget {

    private lateinit var mAdapter: VideoListAdapter
    private var mVideoId: String = ""

    var mediaControllerListener: MediaControllerListener? = null

    override fun initAdapter() {
        mAdapter = VideoListAdapter()
        mListView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter.bindToRecyclerView(mListView)
        // The position check ignores clicks on indexes past the data list, such as extra rows the
        // adapter may add.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (position < adapter.data.size) mediaControllerListener?.onVideochange((adapter.data[position] as VideoSimilarBean).id)
        }
    }

    fun initVideoShow(video_id: String) {
        // The id must be stored before startLoadData, which reads mVideoId as the request
        // parameter.
        mVideoId = video_id
        startLoadData()
        visibility = View.VISIBLE
    }

    override fun startLoadData() {
        // Posts video_id with the stored id; an empty id is sent unchanged.
        QieNetClient.getIns().put("video_id", mVideoId).POST("api/video_app/get_similar_video_list", object : QieEasyListener<List<VideoSimilarBean>>() {

            override fun onQieSuccess(result: QieResult<List<VideoSimilarBean>>) {
                loadComplete(result.data as MutableList<VideoSimilarBean>)
                mAdapter.setNewData(result.data as List<VideoSimilarBean>)
                if (!TextUtils.isEmpty(mVideoId)) {
                    // pos is -1 when the current id is not among the results, and that value is
                    // passed to the adapter as is.
                    val pos = (result.data as List<VideoSimilarBean>).withIndex().indexOfFirst { it.value.id == mVideoId }
                    mAdapter.setHeightLightPos(pos)
                }
            }

            override fun onFailure(result: QieResult<List<VideoSimilarBean>>) {
                // On failure the base loader gets null with false, and the adapter keeps whatever
                // rows it already had.
                loadComplete(null, false)
            }

        })
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
