/*
 * Parses a bank-card response into a SparseArray of bank names keyed by integer id, plus a
 * UserBankInfoBean, and passes both to onSuccess. onCompleted calls onComplete before any result
 * callback. An "error" of "0" is the success case; other values, network errors, null JSON and
 * thrown exceptions go to onFailure. The constructor reads the type argument from the subclass
 * declaration, and the four callback bodies here are empty.
 */
package tv.douyu.control.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.koushikdutta.async.future.FutureCallback;
import tv.douyu.misc.util.LogUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Set;

import tv.douyu.model.bean.UserBankInfoBean;

/**
 * 绑定银行卡接口的回调
 * @param <T>
 */
public class BankCallback<T> implements FutureCallback<String>, BaseSparseArrayCallback {
    private Class<T> beanClass;

    /**
     * Reads the type argument through getGenericSuperclass. This only works for a subclass such as
     * new BankCallback<Foo>(){}; a plain new BankCallback<Foo>() has Object as superclass, and the
     * cast throws ClassCastException.
     */
    public BankCallback() {
        Type type = this.getClass().getGenericSuperclass();
        ParameterizedType t = (ParameterizedType) type;
        // beanClass only appears in the log line below; parsing always builds a UserBankInfoBean.
        beanClass = (Class<T>) t.getActualTypeArguments()[0];
    }

    @Override
    public void onCompleted(Exception e, String result) {
        onComplete();
        if (e == null) {
            UserBankInfoBean userBankInfoBean;
            try {
                LogUtil.d("tag", "result " + beanClass + ": " + result);
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject == null) {
                    onFailure("-12343", "获取数据异常");
                    return;
                }
                // Compared as text, so numeric 0 and string "0" both match. A missing "error"
                // reaches the else branch, where toString on the null integer throws and the
                // Throwable catch reports it.
                if (TextUtils.equals(jsonObject.getString("error"), "0")) {
                    userBankInfoBean = new UserBankInfoBean();
                    // getString returns the nested object as JSON text, which is parsed again
                    // here. Each field below reparses "data" the same way.
                    JSONObject objectInBank = JSON.parseObject(JSON.parseObject(jsonObject.getString("data")).getString("bank"));
                    Set<String> keySet = objectInBank.keySet();
                    SparseArray<String> bankList = new SparseArray<>();
                    // Each key must be an integer string: {"3":"X"} puts "X" under key 3. A
                    // non-numeric key throws NumberFormatException, which is reported through the
                    // Throwable catch.
                    for (Object mKey: keySet) {
                        String str = mKey.toString();
                        bankList.put(Integer.valueOf(str),objectInBank.get(str).toString());
                    }
                    userBankInfoBean.name = JSON.parseObject(jsonObject.getString("data")).getString("name");
                    userBankInfoBean.ident = JSON.parseObject(jsonObject.getString("data")).getString("ident");
                    userBankInfoBean.bankcard = JSON.parseObject(jsonObject.getString("data")).getString("bankcard");
                    userBankInfoBean.open_bank = JSON.parseObject(jsonObject.getString("data")).getString("open_bank");
                    userBankInfoBean.open_bank_id = JSON.parseObject(jsonObject.getString("data")).getInteger("open_bank_id");
                    userBankInfoBean.bankinfo = JSON.parseObject(jsonObject.getString("data")).getString("bankinfo");
                    userBankInfoBean.province = JSON.parseObject(jsonObject.getString("data")).getString("province");
                    userBankInfoBean.city = JSON.parseObject(jsonObject.getString("data")).getString("city");
                    onSuccess(bankList,userBankInfoBean);
                } else {
                    onFailure(jsonObject.getInteger("error").toString(), jsonObject.getString("data"));
                }
            } catch (JSONException e2) {
                onFailure("-12343", "服务器异常 稍后请重新尝试");
            } catch (Throwable throwable) {
                LogUtil.d("tag", "e1:" + throwable.getMessage());
                onFailure("-12343", throwable.getMessage());
            }
        } else {
            LogUtil.d("tag", "e:" + e.getMessage());
            onFailure("-12343", e.getMessage());
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSuccess(SparseArray resultArray,UserBankInfoBean bean) {

    }

    @Override
    public void onFailure(String error_code, String msg) {

    }
}
