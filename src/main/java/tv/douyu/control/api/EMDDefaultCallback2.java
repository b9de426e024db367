/*
 * Turns a string response into a typed model in two AsyncTask passes and reports through the
 * BaseCallback hooks that a subclass overrides. onCompleted hands the body to a first task, which
 * parses it into a fastjson JSONObject off the main thread. Back on the UI thread, that task
 * checks that "code" equals "200" and, if so, starts a second task that maps the "result" field to
 * the model class. Any other code, a null parse or a thrown error ends in onFailure with a code
 * and a message. Both tasks reach the callback only through a WeakReference, and cancelAllTask
 * stops whichever task is still running.
 */
package tv.douyu.control.api;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import tv.douyu.misc.util.Dlog;

/**
 * Parses the response in two background steps: first into a JSONObject, then its "result" into the model.
 *
 * @param <T> the model type taken from the subclass's generic superclass
 */
public class EMDDefaultCallback2<T> implements FutureCallback<String>, BaseCallback<T> {

    /**
     * Resolved once in the constructor; the second task uses it as the target class for fastjson.
     */
    private Class<T> modelClass;
    private MyTaskFirst firstTask;
    private MyTaskSecond secondTask;

    /**
     * Reads the type argument from the generic superclass, so the callback must be created as a
     * subclass with a concrete class argument, such as an anonymous subclass. A direct instance
     * has Object as its superclass, so the ParameterizedType cast throws, and a type argument that
     * is itself generic fails the Class cast.
     */
    public EMDDefaultCallback2() {
        //          获得运行的当前类
        Type genType = getClass().getGenericSuperclass();
        // 将其转换为ParameterizedType
        // 返回表示此类型实际类型参数的Type对象的数组
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        // 保存泛型的类型
        modelClass = (Class<T>) params[0];
    }

    @Override
    public void onCompleted(Exception e, String result) {
        // Fires before the outcome is known, so it runs on every path, ahead of onSuccess or
        // onFailure.
        onComplete();
        Dlog.i("\u62ff\u5230\u5f39\u5e55\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
        if (e != null) {
            LogUtil.d("tag", "e:" + e.getMessage());
            // A transport error never reaches the parsers; its message is only logged, and a fixed
            // code and text are reported instead.
            onFailure("-12343", "服务器异常");
        } else {          //发起异步任务解析
            startFirstParse(result);
        }
    }

    private void startFirstParse(String result) {
        // Each call replaces firstTask, so cancelAllTask only sees the most recent first-stage
        // parse.
        firstTask = new MyTaskFirst(new WeakReference<>(this), result);
        firstTask.execute();
    }

    private void startSecondParse(JSONObject jsonObj) {
        secondTask = new MyTaskSecond(new WeakReference<>(this), jsonObj);
        secondTask.execute();
    }


    /**
     * Static, so it holds no implicit reference to the callback; it reaches the callback only
     * through callbackRef, and if that reference was cleared by the time the parse finishes, no
     * hook is called.
     */
    private static class MyTaskFirst extends AsyncTask<String, Integer, JSONObject> {
        WeakReference<EMDDefaultCallback2> callbackRef;
        private String jsonText;

        public MyTaskFirst(WeakReference<EMDDefaultCallback2> callbackRef, String json) {
            this.callbackRef = callbackRef;
            this.jsonText = json;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Dlog.i("\u5f00\u59cb\u89e3\u6790(1)\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // A parse error is swallowed here and turned into a null result, which onPostExecute
            // reports as a failure.
            JSONObject obj = null;
            try {
                obj = JSON.parseObject(jsonText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return obj;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            Dlog.i("fastjson\u89e3\u6790\u5b8c\u6210\uff081\uff09\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
            if (callbackRef != null) {
                EMDDefaultCallback2 callback = callbackRef.get();
                if (callback != null) {
                    try {
                        if (jsonObject == null) {
                            callback.onFailure("-12343", "获取数据异常");
                        } else {
                            // The code is compared as text, so both a numeric 200 and the string
                            // "200" pass; a missing code gives null and falls to the failure
                            // branch.
                            if (TextUtils.equals(jsonObject.getString("code"), "200")) {
                                callback.startSecondParse(jsonObject);
                            } else {
                                // getInteger throws if code is missing or not numeric, and the
                                // catch blocks below then report the fixed -12343 code instead.
                                callback.onFailure(jsonObject.getInteger("code").toString(), jsonObject.getString("message"));
                            }
                        }
                    } catch (JSONException e2) {
                        //发生解析异常
                        callback.onFailure("-12343", "服务器异常 稍后请重新尝试");
                    } catch (Throwable throwable) {
                        LogUtil.d("tag", "e1:" + throwable.getMessage());//未知错误
                        callback.onFailure("-12343", "数据异常");
                    }
                }

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Dlog.i("\u4efb\u52a1\u53d6\u6d88\uff081\uff09\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
        }

    }

    /**
     * Non-static so that it can read the enclosing instance's modelClass and type its result as T.
     */
    private class MyTaskSecond extends AsyncTask<JSONObject, Integer, T> {
        WeakReference<EMDDefaultCallback2> callbackRef;
        private JSONObject json;
        /**
         * Set on the background thread and read in onPostExecute; it tells a thrown parse error
         * apart from a null model without an exception, which is still passed to onSuccess.
         */
        private boolean parseFailed;

        public MyTaskSecond(WeakReference<EMDDefaultCallback2> callbackRef, JSONObject json) {
            this.callbackRef = callbackRef;
            this.json = json;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Dlog.i("\u5f00\u59cb\u89e3\u6790(2)\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
        }

        @Override
        protected T doInBackground(JSONObject... params) {
            try {
                // Turns the result field back into text and parses that text again into
                // modelClass.
                String jsonText = json.getString("result");
                return JSON.parseObject(jsonText, modelClass);
            } catch (Exception e) {
                e.printStackTrace();
                parseFailed = true;
                return null;
            }
        }

        @Override
        protected void onPostExecute(T object) {
            super.onPostExecute(object);
            if (callbackRef != null) {
                EMDDefaultCallback2 callback = callbackRef.get();
                if (callback != null) {
                    // Returns before onSuccess, so a failed parse produces exactly one result
                    // hook.
                    if (parseFailed) {
                        callback.onFailure("-12343", "数据异常");
                        return;
                    }
                    callback.onSuccess(object);
                    Dlog.i("fastjson\u89e3\u6790\u5b8c\u6210\uff082\uff09\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Dlog.i("\u4efb\u52a1\u53d6\u6d88\uff082\uff09\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a\uff0a");
        }

    }


    @Override
    public void onStart() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(T entity) {
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
    }

    /**
     * Only tasks in the RUNNING state are cancelled; a PENDING or FINISHED task is left alone. A
     * cancelled task runs onCancelled instead of onPostExecute, so neither onSuccess nor onFailure
     * fires for it.
     */
    public void cancelAllTask() {
        if (firstTask != null && firstTask.getStatus() == AsyncTask.Status.RUNNING) {
            firstTask.cancel(true);
        }

        if (secondTask != null && secondTask.getStatus() == AsyncTask.Status.RUNNING) {
            secondTask.cancel(true);
        }
    }

}
