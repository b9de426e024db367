/*
 * Handles the response to a request for news by ids. On success it first moves the list model's
 * start index up to its end index, then passes the result to loadNewsByIdsOnQieSuccess on a
 * background thread. On failure it hands the error code and message to the model's error handler.
 */
package tv.douyu.news.model

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieResult

import org.jetbrains.anko.doAsync

class LoadNewsByIdsNetListener(private val newsListModel: NewsListModel, model: BaseViewModel) : QieEasyListener<Any>(model) {

    override fun onQieSuccess(result: QieResult<Any>) {
        newsListModel.startIndex = newsListModel.endIndex
        doAsync {
            loadNewsByIdsOnQieSuccess(result)
        }
    }

    override fun onFailure(result: QieResult<Any>) {
        newsListModel.handleError(result.error, result.msg, null)
    }

}
