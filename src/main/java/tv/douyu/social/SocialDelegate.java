/*
 * Lifecycle callbacks that mirror those of an Activity, so a host activity can forward each of its
 * lifecycle calls to one implementing object.
 */
package tv.douyu.social;

import android.os.Bundle;

public interface SocialDelegate {
    /**
     * {@link android.app.Activity} 的生命周期方法
     */

    void onContentChanged();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onPostCreate(Bundle savedInstanceState);

    void onStart();

    void onStop();

    void onRestart();


}
