/*
 * Receives report outcomes from the presenter as display-ready message strings.
 */
package tv.douyu.features.report;

import tv.douyu.base.android.BaseView;

public interface ReportView extends BaseView {
    void onSuccess(String msg);

    void onError(String msg);
}
